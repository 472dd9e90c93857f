// Stand-in for the freight platform's backend (not available here): the push server PushService2 connects to.
package backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A WebSocket server (Java-WebSocket 1.3.9) at ws://push.example:PORT/ws/getPushMsg?userId=..&roleId=..
 * &groupId=..&clientTypeId=1&token=.. : a connection belongs to the user named by its userId query
 * param. Messages the client sends (heartbeats: JSON with businessTypeCode "0") are recorded.
 */
public class PushServer extends WebSocketServer {

    private final Map<String, WebSocket> byUser = new ConcurrentHashMap<>();
    /** The query params of every connection opened, in order. */
    public final List<Map<String, String>> connections = new CopyOnWriteArrayList<>();
    /** Every text message clients sent, in order (the app sends only heartbeats). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private int acceptId = 1;

    PushServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    void begin() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
            throw new IllegalStateException("push server did not start on port " + getPort(), startError);
        }
    }

    /** Sends json to the user's open connection; false when that user is not connected. */
    public boolean pushTo(Object userId, String json) {
        WebSocket conn = byUser.get(Table.text(userId));
        if (conn == null || !conn.isOpen()) return false;
        conn.send(json);
        return true;
    }

    /**
     * Pushes a message in the shape PushService2 reads: businessTypeCode, acceptId (numbered here),
     * pushTime (now) and context (the given map as JSON text: title, message, shippingId...).
     */
    public boolean push(Object userId, int businessTypeCode, Map<String, ?> context) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("businessTypeCode", businessTypeCode);
        synchronized (this) {
            msg.put("acceptId", acceptId++);
        }
        msg.put("pushTime", System.currentTimeMillis());
        msg.put("context", Backend.GSON.toJson(context));
        return pushTo(userId, Backend.GSON.toJson(msg));
    }

    public boolean isConnected(Object userId) {
        WebSocket conn = byUser.get(Table.text(userId));
        return conn != null && conn.isOpen();
    }

    /** Waits up to timeoutMs for the user to connect. */
    public boolean awaitConnected(Object userId, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!isConnected(userId) && System.currentTimeMillis() < end) Thread.sleep(20);
        return isConnected(userId);
    }

    /** The heartbeats received (messages with businessTypeCode "0"). */
    public List<String> heartbeats() {
        List<String> beats = new ArrayList<>();
        for (String m : received) {
            if (m.replace(" ", "").contains("\"businessTypeCode\":\"0\"")) beats.add(m);
        }
        return beats;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = URI.create(handshake.getResourceDescriptor()).getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        connections.add(query);
        if (query.get("userId") != null) {
            conn.setAttachment(query.get("userId"));
            byUser.put(query.get("userId"), conn);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object userId = conn.getAttachment();
        if (userId != null) byUser.remove(userId, conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
