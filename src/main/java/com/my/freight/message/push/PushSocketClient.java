package com.my.freight.message.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.a.a.f_2;

import app.util.ClipboardUtil;
import app.util.NetworkUtils2;

import http.utils.Constant;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.a.f.h;

public class PushSocketClient extends org.a.a.a_2 {

    //采用单例模式构建
    private static PushSocketClient instance;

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
            if (msg.what == heartbeatWhat && instance != null) {
                try {
                    if (NetworkUtils2.isNetworkConnected(Constant.mContext)) {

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
                        head.setToken(Constant.mPreManager.getToken());
                        message.setHead(head);

                        ClipboardUtil.debug("send----- " + new f_2().a(message));
                        org.a.b_2.a_2 readyState = instance.p();
                        if (Constant.mPreManager.getToken() != null && readyState.equals(org.a.b_2.a_2.OPEN)) {
                            instance.b(new f_2().a(message));
                        }
                        //连接已关闭时，尝试重连
                        if (readyState.equals(org.a.b_2.a_2.CLOSED) || readyState.equals(org.a.b_2.a_2.CLOSING)) {
                            instance.l();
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
                ClipboardUtil.debug("WebSocketwebSocketConnectNumber = " + Constant.webSocketConnectNumber);
                if (Constant.webSocketConnectNumber <= 10) {
                    if (instance != null && !instance.q()) {
                        org.a.b_2.a_2 readyState = instance.p();
                        if (readyState.equals(org.a.b_2.a_2.NOT_YET_CONNECTED)) {
                            try {
                                instance.m();
                            } catch (IllegalStateException e) {

                            }
                        } else if (readyState.equals(org.a.b_2.a_2.CLOSED) || readyState.equals(org.a.b_2.a_2.CLOSING)) {
                            instance.l();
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
    private static long heartbeatIntervalMs = 1000 * 30;

    public void triggerReconnect() {
        handler.removeMessages(reconnectWhat);
        handler.sendEmptyMessage(reconnectWhat);
    }


    @Override
    public void a(h handshake) {
        ClipboardUtil.debug("WebSocket...open");
        //初始化重连次数
        Constant.webSocketConnectNumber = 0;
        //初始化重连延时
        Constant.RECONNECT_DELAYED_TIME = 500;
        handler.removeMessages(heartbeatWhat);
        handler.sendEmptyMessageDelayed(heartbeatWhat, heartbeatIntervalMs);
    }

    @Override
    public void a(String result) {
        if (listener != null)
            listener.onResult(result);
    }

    @Override
    public void a(int code, String reason, boolean remote) {
        ClipboardUtil.debug("WebSocket...MyyWebSocketClient...onClose...");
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
    public void a(Exception e) {
        ClipboardUtil.debug("WebSocket...MyyWebSocketClient...onError...");
        handler.removeMessages(reconnectWhat);
        handler.sendEmptyMessageDelayed(reconnectWhat, Constant.RECONNECT_DELAYED_TIME);
        //重连延时成倍增加
        Constant.RECONNECT_DELAYED_TIME *= 2;
    }


    public interface SocketReturnListener {
        void onResult(String msg);
    }

    private SocketReturnListener listener;

    public void setOnSocketReturnListener(SocketReturnListener listener) {
        this.listener = listener;
    }

    public void shutdown(){

        try {
            //断开连接
            if (instance != null)
                instance.n();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    // wss 连接时设置 SSL socket
    private void useTls() {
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
            this.a(factory.createSocket());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
