/*
 * Sends real OkGo requests with the app's callbacks and records, in order, which hooks ran, then
 * compares that list with the backend's record of the request. jsonCallback logs JsonCallback's
 * hooks after calling super, so the base behaviour such as the dialog and toasts still runs.
 * jsonCallback2 logs JsonCallback2's split into data, no data, error code and failure. answer()
 * waits for "finish" and then clears the list, so each request is read on its own. The tests cover
 * default parameters, error and logout codes, the Authorization header per endpoint, multipart
 * upload and a refused connection.
 */
package http.request;

import android.app.Activity;
import android.app.Dialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util2.LatestToast;
import backend.Backend;
import common.LogoutEvent;
import http.model.QueryMsg;
import http.utils.Constant;
import okhttp3.Credentials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Requests as the screens make them (OkGo get/post with a JsonCallback or JsonCallback2), sent by the
 * App's OkHttpClient to the backend stand-in named by freight.server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest extends AppTestSupport {

    /**
     * A plain resumed Activity that hosts the callbacks and their dialogs; setUp builds a new one
     * for each test.
     */
    private Activity activity;
    /** The hooks that ran, in order, e.g. "msg:<data>:<message>", "code:0:<message>", "finish". */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * showDialog decides whether the callback shows a progress dialog while the request runs.
     */
    private JsonCallback<QueryMsg<Object>> jsonCallback(boolean showDialog) {
        return new JsonCallback<QueryMsg<Object>>(activity, showDialog) {
            @Override
            public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                // super runs before the hook is logged, so the recorded order follows the order
                // the hooks actually ran.
                super.onResponseMsg(response, msg);
                calls.add("msg:" + response.body().getData() + ":" + msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                calls.add("code:" + code + ":" + msg);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                calls.add("toast:" + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                calls.add("finish");
            }
        };
    }

    /**
     * Only onFinish calls super here; the other hooks just record their arguments.
     */
    private JsonCallback2<QueryMsg<Object>> jsonCallback2() {
        return new JsonCallback2<QueryMsg<Object>>(activity, false) {
            @Override
            public void onNoData(Response<QueryMsg<Object>> response, String msg) {
                calls.add("noData:" + msg);
            }

            @Override
            public void onSuccessData(Response<QueryMsg<Object>> response, String msg) {
                calls.add("data:" + response.body().getData() + ":" + msg);
            }

            @Override
            public void onCodeError(int code, String msg) {
                calls.add("code:" + code + ":" + msg);
            }

            @Override
            public void onFailed(String msg) {
                calls.add("failed:" + msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                calls.add("finish");
            }
        };
    }

    private List<String> answer() throws InterruptedException {
        // Hooks run asynchronously, and "finish" is always the last entry; clearing the list after
        // copying it keeps the next request's hooks separate.
        await(() -> calls.contains("finish"));
        List<String> hooks = new ArrayList<>(calls);
        calls.clear();
        return hooks;
    }

    @Test
    public void smsCodeRequestShowsDialogAndAnswersWithData() throws Exception {
        HttpParams params = new HttpParams();
        params.put("mobile", "13800000000");
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/auth/v1/sms/code").params(params).execute(jsonCallback(true));
        // The progress dialog is already showing on execute, before any answer, and is dismissed
        // by the time onFinish ran.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        assertEquals("[msg:13800000000:发送成功, finish]", answer().toString());
        assertFalse(dialog.isShowing());
        backend.Request sent = backend.lastRequest("/auth/v1/sms/code");
        // The defaults appVersion and linkType are added to the POST body, and the SMS code
        // endpoint is sent without Authorization.
        assertEquals("POST", sent.method);
        assertEquals("13800000000", sent.param("mobile"));
        assertEquals("1.0", sent.param("appVersion"));
        assertEquals("1", sent.param("linkType"));
        assertNull(sent.header("Authorization"));
        assertTrue(backend.smsCode("13800000000") != null);
    }

    @Test
    public void jsonCallback2SplitsDataFromNoData() throws Exception {
        OkGo.<QueryMsg<Object>>post("http://server.example/auth/v1/sms/code").params("mobile", "13900000000").execute(jsonCallback2());
        // The SMS answer carries the phone number as data, so it goes to onSuccessData; the
        // version query answers without data and goes to onNoData with its message.
        assertEquals("[data:13900000000:发送成功, finish]", answer().toString());

        OkGo.<QueryMsg<Object>>get("http://api.example/user/v1/appVersion/pub/queryVersion").params("type", 1).execute(jsonCallback2());
        assertEquals("[noData:操作成功, finish]", answer().toString());
        backend.Request sent = backend.lastRequest("/user/v1/appVersion/pub/queryVersion");
        assertEquals("GET", sent.method);
        // On a GET the default parameters go into the query string rather than a body.
        assertTrue(sent.query.contains("type=1"));
        assertTrue(sent.query.contains("appVersion=1.0"));
        assertTrue(sent.query.contains("linkType=1"));
    }

    @Test
    public void errorCodeGoesToOnCodeErrorAndIsToasted() throws Exception {
        // Without a mobile the backend answers code 0, which JsonCallback sends to onCodeError;
        // the toast comes from that handling, not through onToast.
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/auth/v1/sms/code").params(new HttpParams()).execute(jsonCallback(false));

        assertEquals("[code:0:请输入手机号, finish]", answer().toString());
        assertEquals("请输入手机号", LatestToast.text());
    }

    /** Catches what the app posts on EventBus. */
    public static class LogoutCatcher {
        /**
         * Event codes in the order they were posted.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onLogout(LogoutEvent event) {
            codes.add(event.getCode());
        }
    }

    @Test
    public void codes10010And10012PostLogoutEventAndRunNoHook() throws Exception {
        LogoutCatcher catcher = new LogoutCatcher();
        // The catcher is registered before the requests and unregistered in finally, so the
        // default bus does not keep it for later tests.
        EventBus.getDefault().register(catcher);
        try {
            // With a stale token, the user-info request runs no response hook and ends with only
            // onFinish.
            Constant.mPreManager.setAccessToken("stale");
            OkGo.<QueryMsg<Object>>get("http://api.freight.example/user/v1/tmsUser/appUserInfo").execute(jsonCallback(false));
            assertEquals("[finish]", answer().toString());

            // The endpoint is made to answer 10012, and JsonCallback2 also ends with only
            // onFinish.
            backend.on("/user/v1/tmsUser/appUserInfo", req -> Backend.error(10012, "账号已在别处登录"));
            OkGo.<QueryMsg<Object>>get("http://api.freight.example/user/v1/tmsUser/appUserInfo").execute(jsonCallback2());
            assertEquals("[finish]", answer().toString());

            // Each request posted one LogoutEvent carrying 10010, and no toast was shown for
            // either.
            assertEquals("[10010, 10010]", catcher.codes.toString());
            assertNull(LatestToast.text());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void authorizationHeaderPerEndpoint() throws Exception {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", "driver1");
        user.put("userMobile", "13700000000");
        user.put("userLoginPwd", "secret");
        // Registering the user in the backend lets the password grant below succeed.
        backend.users().add(user);

        // the token endpoint takes the app's client credentials
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/auth/api/v1/app/username/token")
                .params("username", "driver1").params("password", "secret").params("grant_type", "password")
                .execute(jsonCallback2());
        assertTrue(answer().get(0).startsWith("data:{access_token="));
        // The token endpoint gets Basic credentials built from the client id and secret instead of
        // a user token.
        assertEquals(Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"),
                backend.lastRequest("/auth/api/v1/app/username/token").header("Authorization"));
        // The regex keeps only the access_token value from the raw JSON; a response containing
        // "access_token":"abc" yields abc.
        String token = backend.lastRequest("/auth/api/v1/app/username/token").response.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");

        // other endpoints carry the session's token
        Constant.mPreManager.setAccessToken(token);
        OkGo.<QueryMsg<Object>>get("http://api.freight.example/user/v1/tmsUser/appUserInfo").execute(jsonCallback(false));
        assertTrue(answer().get(0).startsWith("msg:{tmsUser={userName=driver1"));
        // The header is "Bearer" followed directly by the stored token.
        assertEquals("Bearer" + token, backend.lastRequest("/user/v1/tmsUser/appUserInfo").header("Authorization"));
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/user/v1/register/carOwnerAuth").execute(jsonCallback(false));
        answer();
        assertEquals("Bearer" + token, backend.lastRequest("/user/v1/register/carOwnerAuth").header("Authorization"));

        // sign-up, the SMS code and the password reset by code carry none
        for (String path : new String[]{"/user/v1/register/carOwner", "/auth/v1/sms/code", "/user/v1/tmsUser/updateUserLoginPwdByCode"}) {
            // Each path is posted with no parameters; answer() is only drained here to wait for
            // completion.
            OkGo.<QueryMsg<Object>>post("http://api.freight.example" + path).execute(jsonCallback(false));
            answer();
            assertNull(path, backend.lastRequest(path).header("Authorization"));
        }
    }

    @Test
    public void uploadSendsTheFileAsMultipart() throws Exception {
        // The .png suffix is what leads to the image/png part type checked below.
        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        HttpParams params = new HttpParams();
        params.put("file", photo);
        OkGo.<QueryMsg<Object>>post("https://backend.example/order/v1/pub/upload/upLoadImg").params(params).execute(jsonCallback(false));

        // The regex pulls the stored URL out of an entry of the form msg:{url=...}:message, and
        // the backend's copy must equal the written bytes exactly.
        String url = answer().get(0).replaceAll("msg:\\{url=(.*)\\}:.*", "$1");
        assertArrayEquals(bytes, backend.file(url));
        backend.Request sent = backend.lastRequest("/order/v1/pub/upload/upLoadImg");
        assertEquals("image/png", sent.files.get("file").contentType);
        assertEquals("1.0", sent.param("appVersion"));
    }

    @Test
    public void refusedConnectionToastsNetworkFailure() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the later connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("freight.server", "http://127.0.0.1:" + closedPort);
        OkGo.<QueryMsg<Object>>post("http://api.freight.example/auth/v1/sms/code").params("mobile", "13800000000").execute(jsonCallback(false));

        // The failed connection is reported through onToast with the network message, and onFinish
        // still runs.
        assertEquals("[toast:网络连接失败，请连接网络！, finish]", answer().toString());
        assertEquals("网络连接失败，请连接网络！", LatestToast.text());
    }
}
