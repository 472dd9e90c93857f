package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BackendTest {

    private Backend backend;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JsonObject call(Request.Builder request) throws Exception {
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private JsonObject post(String path, String token, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request.Builder request = new Request.Builder().url(backend.url() + path).post(form.build());
        return call(token == null ? request : request.header("Authorization", "Bearer" + token));
    }

    @Test
    public void registerLogInAndReadTheUser() throws Exception {
        assertEquals(1, post("/auth/v1/sms/code", null, "mobile", "13800000001").get("code").getAsInt());
        String code = backend.smsCode("13800000001");
        assertTrue(code.matches("\\d{6}"));
        assertEquals("验证码错误", post("/user/v1/register/carOwner", null, "mobile", "13800000001", "pwd", "abc12345", "code", "x")
                .get("message").getAsString());
        assertEquals(1, post("/user/v1/register/carOwner", null, "mobile", "13800000001", "pwd", "abc12345", "code", code)
                .get("code").getAsInt());
        assertEquals(Backend.FAIL, post("/auth/api/v1/app/username/token", null, "username", "13800000001", "password", "wrong")
                .get("code").getAsInt());
        String token = post("/auth/api/v1/app/username/token", null, "username", "13800000001", "password", "abc12345", "grant_type", "password")
                .getAsJsonObject("data").get("access_token").getAsString();

        JsonObject info = call(new Request.Builder().url(backend.url() + "/user/v1/tmsUser/appUserInfo?appVersion=1.0&linkType=1")
                .header("Authorization", "Bearer" + token)).getAsJsonObject("data");
        assertEquals("13800000001", info.getAsJsonObject("tmsUser").get("userMobile").getAsString());
        assertEquals(8, info.getAsJsonArray("roleList").get(0).getAsJsonObject().get("roleId").getAsInt());
        assertEquals("1", backend.lastRequest("/user/v1/tmsUser/appUserInfo").param("linkType"));

        post("/auth/v1/logout", token);
        assertEquals(Backend.LOGGED_OUT, post("/user/v1/tmsUser/appUserInfo", token).get("code").getAsInt());
        assertEquals(404, post("/no/such/path", token).get("code").getAsInt());
    }

    @Test
    public void anUploadIsServedBack() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "4")
                .addFormDataPart("file", "car.png", RequestBody.create(MediaType.parse("image/png"), png)).build();
        String url = call(new Request.Builder().url(backend.url() + "/order/v1/pub/upload/upLoadImg").post(body))
                .getAsJsonObject("data").get("url").getAsString();
        assertEquals("4", backend.lastRequest("/order/v1/pub/upload/upLoadImg").param("type"));
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(png, response.body().bytes());
        }
    }

    @Test
    public void aPushReachesTheConnectedUser() throws Exception {
        PushServer push = backend.startPush(0);
        BlockingQueue<String> got = new ArrayBlockingQueue<>(4);
        WebSocketClient socket = new WebSocketClient(URI.create("ws://push.example:" + push.getPort() + "/ws/getPushMsg?userId=7&roleId=8&token=t")) {
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { got.add(message); }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        assertTrue(socket.connectBlocking());
        assertTrue(push.awaitConnected(7, 5000));
        socket.send("{\"msgType\":0,\"businessTypeCode\":\"0\",\"context\":\"1\"}");
        assertTrue(backend.pushTo(7, "{\"businessTypeCode\":8}"));
        assertEquals("{\"businessTypeCode\":8}", got.poll(5, TimeUnit.SECONDS));
        for (int i = 0; i < 100 && push.heartbeats().isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, push.heartbeats().size());
        socket.closeBlocking();
    }
}
