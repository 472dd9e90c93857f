// Stand-in for the freight platform's backend (not available here): a small in-process HTTP server
// (JDK com.sun.net.httpserver) plus the push server, holding its data in memory.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The platform's backend as the app sees it. The app sends every request to the server named by the
 * system property {@code freight.server}, keeping path and query, so routes are paths only. Every
 * answer is the envelope the app reads ({@code http.model.QueryMsg}):
 * {@code {"code":1,"message":"...","data":...}}, code 1 being success; a path with no handler
 * answers HTTP 404 with code 404, so a missing handler shows in a test.
 *
 * <pre>
 * Backend backend;
 * &#64;Before public void setUp() throws Exception {
 *     backend = Backend.start(0);                            // 0: a free port
 *     System.setProperty("freight.server", backend.url());   // http://127.0.0.1:PORT
 * }
 * &#64;After public void tearDown() {
 *     backend.stop();
 *     System.clearProperty("freight.server");
 * }
 * // state through the app's own paths, or directly: backend.table("tmsUserCarBean", "carId").add(row)
 * // then check: backend.lastRequest("/auth/v1/sms/code").param("mobile"), backend.smsCode(mobile)
 * // push: backend.startPush();  (port 8989, where PushService2 connects: ws://push.example:8989)
 * //       backend.push().awaitConnected(userId, 5000); backend.pushTo(userId, json);
 * </pre>
 *
 * Teaching it an area's paths: add a class {@code XxxPaths} in this package with
 * {@code static void install(Backend b) { b.on("/path", req -> data); ... }} and call it from the
 * constructor below. A handler returns the data to wrap as success ({@code null} for none), or a
 * {@link Reply} made by {@link #ok(Object, String)}, {@link #error(int, String)} or {@link #raw}.
 * Data lives in {@link #table} collections; {@link #page} answers in the app's ListInfo shape.
 * Handlers run one at a time.
 */
public class Backend {

    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A complete answer: HTTP status, content type and body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final Gson GSON = new Gson();
    public static final String OK_MESSAGE = "操作成功";
    /** The code of a refused request (a rule broken, a wrong code...): any code but 1, 10010 and 10012. */
    public static final int FAIL = 0;
    /** The code that makes the app log out (ResponseCallback: 10010 and 10012). */
    public static final int LOGGED_OUT = 10010;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Table> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Object> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private PushServer push;
    Map<String, Object> version;

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        UserPaths.install(this);
        BankPaths.install(this);
        AccountPaths.install(this);
        InfoPaths.install(this);
        AttestationPaths.install(this);
        CarPaths.install(this);
        OrderPaths.install(this);
        CaptainPaths.install(this);
        HomePaths.install(this);
    }

    /** Starts the HTTP server on port (0: a free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.http.start();
        return backend;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (push != null) {
            try {
                push.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Sets (or replaces) the handler of a path. */
    public Backend on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    // ---- answers ----

    public static Reply ok(Object data) {
        return ok(data, OK_MESSAGE);
    }

    public static Reply ok(Object data, String message) {
        return envelope(200, 1, message, data);
    }

    public static Reply error(int code, String message) {
        return envelope(200, code, message, null);
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    private static Reply envelope(int status, int code, String message, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("message", message);
        env.put("data", data);
        return raw(status, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * One page of rows in the app's ListInfo shape, by the request's "page" (from 1; 0 reads as 1)
     * and "rows" (default 10) params.
     */
    public static Map<String, Object> page(List<?> all, Request req) {
        int pageNum = Math.max(req.intParam("page", 1), 1);
        int pageSize = Math.max(req.intParam("rows", 10), 1);
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        int pages = (all.size() + pageSize - 1) / pageSize;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<Object>(all.subList(from, to)));
        page.put("total", all.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", pages);
        page.put("isLastPage", pageNum >= pages);
        page.put("hasNextPage", pageNum < pages);
        return page;
    }

    // ---- what reached it ----

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.equals(path)) found.add(r);
        }
        return found;
    }

    /** The last request to path, or null. */
    public Request lastRequest(String path) {
        List<Request> found = requests(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    // ---- data ----

    /** The collection named name (made on first use, ids under "id"). */
    public Table table(String name) {
        return table(name, "id");
    }

    /** The collection named name, made on first use with its ids under idKey. */
    public Table table(String name, String idKey) {
        Table table = tables.computeIfAbsent(name, n -> new Table(idKey));
        if (!table.idKey.equals(idKey)) throw new IllegalStateException(name + " keys its ids under " + table.idKey);
        return table;
    }

    /** The rows of the collection named name whose value under key reads as value (none if no such collection). */
    public List<Map<String, Object>> rows(String name, String key, Object value) {
        Table table = tables.get(name);
        return table == null ? new ArrayList<Map<String, Object>>() : table.where(key, value);
    }

    /** Stores a file and returns the URL this server serves it at. */
    public String storeFile(String fileName, byte[] bytes) {
        String name = files.size() + 1 + "_" + (fileName == null ? "file" : fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return url() + "/files/" + name;
    }

    /** Stores the request's first file part and returns {"url": its URL}, or null when it has none. */
    /** Adds to an upload's answer what its callers read besides "url" (an area keys it by the "type" param). */
    public interface UploadAnswer {
        void fill(Request req, Map<String, Object> data);
    }

    /** Each area adds the keys its upload callers read, e.g. the stored URL under "carImage" for type 4. */
    public final List<UploadAnswer> uploadAnswers = new ArrayList<>();

    public Map<String, Object> upload(Request req) {
        if (req.files.isEmpty()) return null;
        Request.Upload file = req.files.values().iterator().next();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", storeFile(file.fileName, file.bytes));
        return data;
    }

    /** The bytes of a file stored here, by its URL (or null). */
    public byte[] file(String url) {
        int at = url.indexOf("/files/");
        return at < 0 ? null : files.get(url.substring(at + 7));
    }

    // ---- users, codes, tokens ----

    /** A new random 6-digit SMS code for mobile (replacing an earlier one). */
    public String newSmsCode(String mobile) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The SMS code last sent to mobile and not yet used, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when code is the one sent to mobile; a matching code is used up. */
    public boolean useSmsCode(String mobile, String code) {
        return mobile != null && code != null && smsCodes.remove(mobile, code);
    }

    /** The users table: one tmsUser row per user, ids under "userId". */
    public Table users() {
        return table("users", "userId");
    }

    public Map<String, Object> userByMobile(String mobile) {
        return mobile == null ? null : users().first("userMobile", mobile);
    }

    /** Hands out a new access token for the user. */
    public String issueToken(Object userId) {
        String token = new java.math.BigInteger(128, random).toString(16);
        tokens.put(token, userId);
        return token;
    }

    public void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The id of the user whose token the request carries, or null. */
    public Object userId(Request req) {
        String token = req.token();
        return token == null ? null : tokens.get(token);
    }

    /** The tmsUser row of the user whose token the request carries, or null. */
    public Map<String, Object> currentUser(Request req) {
        return users().find(userId(req));
    }

    /** The version queryVersion answers with, its APK served here. */
    public void setVersion(String versionCode, String versionDesc, byte[] apk) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionCode", versionCode);
        v.put("versionDesc", versionDesc);
        v.put("versionUrl", storeFile("freight-" + versionCode + ".apk", apk));
        version = v;
    }

    // ---- push ----

    /** Starts the push server on 8989, the port PushService2 connects to. */
    public PushServer startPush() throws Exception {
        return startPush(8989);
    }

    /** Starts the push server on port (0: a free port, see push().getPort()). */
    public PushServer startPush(int port) throws Exception {
        push = new PushServer(port);
        push.begin();
        return push;
    }

    public PushServer push() {
        return push;
    }

    /** Sends json to the user's push connection; false when the user is not connected. */
    public boolean pushTo(Object userId, String json) {
        return push != null && push.pushTo(userId, json);
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Request req = null;
        try {
            req = Request.read(ex);
            requests.add(req);
            Handler handler = handlers.get(req.path);
            if (req.path.startsWith("/files/") && files.containsKey(req.path.substring(7))) {
                reply = raw(200, "application/octet-stream", files.get(req.path.substring(7)));
            } else if (handler == null) {
                reply = envelope(404, 404, "no handler for " + req.path, null);
            } else {
                Object result;
                synchronized (this) {
                    result = handler.handle(req);
                }
                reply = result instanceof Reply ? (Reply) result : ok(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, 500, String.valueOf(e), null);
        }
        if (req != null) {
            req.status = reply.status;
            req.response = reply.contentType.startsWith("application/json") ? new String(reply.body, StandardCharsets.UTF_8) : null;
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
