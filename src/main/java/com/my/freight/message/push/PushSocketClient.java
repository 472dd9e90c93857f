/*
 * Singleton Java-WebSocket client that keeps the push connection alive with a heartbeat and
 * retries after failures, all driven by one Handler bound to the looper of the thread that creates
 * it. triggerReconnect, onClose and onError schedule the reconnect message, whose handling
 * connects or reconnects while Constant.webSocketConnectNumber stays at or below 10. onOpen resets
 * that counter and the backoff delay and starts the 30-second heartbeat loop. Incoming text frames
 * go to the single registered SocketReturnListener, and shutdown closes the socket and clears the
 * singleton, after which both handler branches stop acting because they test instance for null.
 */
package com.my.freight.message.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import app.util.ClipboardUtil;
import app.util.NetworkUtils;

import http.utils.Constant;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ServerHandshake;

public class PushSocketClient extends org.java_websocket.client.WebSocketClient {

    //采用单例模式构建
    private static PushSocketClient instance;

    /**
     * Later calls ignore both arguments and return the existing client until shutdown or the retry
     * limit sets instance to null.
     */
    public static PushSocketClient getInstance(Context context, String url) {
        if (instance == null) {
            synchronized (PushSocketClient.class) {
                if (instance == null) {
                    instance = new PushSocketClient(context, url);
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * URI.create throws IllegalArgumentException on a malformed URL; the TLS socket is installed
     * only when the URL contains the text wss.
     */
    private PushSocketClient(Context context, String url) {
        super(URI.create(url));
        this.context = context;
        if(url.contains("wss")){
            useTls();
        }
    }


    /**
     * 发送心跳，处理重连
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Heartbeat branch: when the network is available it builds a PushMessage with
            // businessTypeCode "0" and the current identity, sends it only if a token exists and
            // the socket is OPEN, and calls reconnect if the socket is CLOSED or CLOSING.
            if (msg.what == heartbeatWhat && instance != null) {
                try {
                    if (NetworkUtils.isNetworkAvailable(Constant.mContext)) {

                        PushMessage message = new PushMessage();
                        message.setMsgType(0);
                        message.setContextType(1);
                        message.setContext("1");
                        message.setBusinessTypeCode("0");
                        PushMessage.Head head = new PushMessage.Head();
                        head.setUserId(Constant.mPreManager.getUserId()+"");
                        head.setRoleId(Constant.mPreManager.getRoleId()+"");
                        head.setClientTypeId("1");
                        head.setGroupId(Constant.mPreManager.getGroupId()+"");
                        head.setToken(Constant.mPreManager.getAccessToken());
                        message.setHead(head);

                        ClipboardUtil.log("send----- " + new Gson().toJson(message));
                        WebSocket.READYSTATE readyState = instance.getReadyState();
                        if (!TextUtils.isEmpty(Constant.mPreManager.getAccessToken()) && readyState.equals(WebSocket.READYSTATE.OPEN)) {
                            instance.send(new Gson().toJson(message));
                        }
                        //连接已关闭时，尝试重连
                        if (readyState.equals(WebSocket.READYSTATE.CLOSED) || readyState.equals(WebSocket.READYSTATE.CLOSING)) {
                            instance.reconnect();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    //实现代码心跳
                    handler.removeMessages(heartbeatWhat);
                    handler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatIntervalMs);
                }
            } else if (msg.what == reconnectWhat && instance != null) {
                ClipboardUtil.log("WebSocketwebSocketConnectNumber = " + Constant.webSocketConnectNumber);
                if (Constant.webSocketConnectNumber <= 10) {
                    if (instance != null && !instance.isOpen()) {
                        WebSocket.READYSTATE readyState = instance.getReadyState();
                        if (readyState.equals(WebSocket.READYSTATE.NOT_YET_CONNECTED)) {
                            try {
                                instance.connect();
                            } catch (IllegalStateException e) {

                            }
                        } else if (readyState.equals(WebSocket.READYSTATE.CLOSED) || readyState.equals(WebSocket.READYSTATE.CLOSING)) {
                            instance.reconnect();
                            Constant.webSocketConnectNumber++;
                        }
                    }
                } else {
                    handler.removeMessages(reconnectWhat);
                    instance = null;
                }
            }
        }
    };

    private static int reconnectWhat = 101;
    private static int heartbeatWhat = 202;
    /**
     * 30 000 ms between heartbeats.
     */
    private static long heartbeatIntervalMs = 1000 * 30;

    /**
     * Removing first keeps at most one reconnect message queued before sending it at once.
     */
    public void triggerReconnect() {
        handler.removeMessages(reconnectWhat);
        handler.sendEmptyMessage(reconnectWhat);
    }


    @Override
    public void onOpen(ServerHandshake handshake) {
        // Resetting the count and the delay to 500 ms restarts backoff after every successful
        // open; the first heartbeat fires 30 seconds later.
        ClipboardUtil.log("WebSocket...open");
        //初始化重连次数
        Constant.webSocketConnectNumber = 0;
        //初始化重连延时
        Constant.RECONNECT_DELAYED_TIME = 500;
        handler.removeMessages(heartbeatWhat);
        handler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatIntervalMs);
    }

    @Override
    public void onMessage(String result) {
        if (listener != null)
            listener.onResult(result);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        ClipboardUtil.log("WebSocket...MyyWebSocketClient...onClose...");
        // Close code 1007 ends the client through shutdown; any other code schedules a reconnect
        // after the current delay and doubles it, giving 500, 1000, 2000 and 4000 ms for
        // successive onClose or onError calls without an open in between.
        if (code == 1007) {
            shutdown();
        } else {
            handler.removeMessages(reconnectWhat);
            handler.sendEmptyMessageDelayed(reconnectWhat, Constant.RECONNECT_DELAYED_TIME);
            //重连延时成倍增加
            Constant.RECONNECT_DELAYED_TIME *= 2;
        }
    }

    @Override
    public void onError(Exception e) {
        ClipboardUtil.log("WebSocket...MyyWebSocketClient...onError...");
        // Same backoff as onClose; if an error is followed by a close, both double the delay and
        // the later call replaces the queued reconnect.
        handler.removeMessages(reconnectWhat);
        handler.sendEmptyMessageDelayed(reconnectWhat, Constant.RECONNECT_DELAYED_TIME);
        //重连延时成倍增加
        Constant.RECONNECT_DELAYED_TIME *= 2;
    }


    public interface SocketReturnListener {
        void onResult(String msg);
    }

    /**
     * Only one listener is kept; setting another replaces it, and frames arriving while it is null
     * are dropped.
     */
    private SocketReturnListener listener;

    public void setOnSocketReturnListener(SocketReturnListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the singleton rather than this object and sets the static field to null in finally,
     * even when close throws.
     */
    public void shutdown(){

        try {
            //断开连接
            if (instance != null)
                instance.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    // wss 连接时设置 SSL socket
    private void useTls() {
        // The TLS context gets no custom key or trust managers, so the platform defaults check the
        // server; the socket is set in the constructor, before any connect.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        SSLSocketFactory factory = sslContext.getSocketFactory();
        try {
            this.setSocket(factory.createSocket());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
