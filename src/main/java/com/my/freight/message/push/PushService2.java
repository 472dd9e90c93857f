/*
 * Android service that owns the push WebSocket client, turns each incoming JSON text frame into a
 * DataMap and dispatches it by businessTypeCode. onCreate fetches the shared PushSocketClient
 * singleton with a URL built from stored user data, starts connecting only when an access token
 * exists, and registers a listener that passes every non-heartbeat frame to handlePushMessage.
 * Codes 6, 7, 8, 9 and 11 end in showNotification, which posts a system notification, stores a
 * MessageRecord through Constant.ndbUtil and posts on EventBus; code -1 logs out and closes the
 * socket, and code 10 drives LocationTracker. onDestroy closes the socket if it is open.
 */
package com.my.freight.message.push;

import common.DataMap;
import common.EventMessage;
import common.LogoutEvent;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.my.freight.R;
import com.my.freight.bean.OrderBean;
import com.my.freight.location.LocationTracker;
import com.my.freight.message.activity.MessageArrayActivity;
import com.my.freight.uitl.SystemTTS;

import db.MessageRecord;

import app.util.ClipboardUtil;

import http.request.JsonUtils;
import http.utils.Constant;

import java.lang.reflect.Type;

public class PushService2 extends Service{

    /**
     * Points at PushSocketClient's static singleton; getInstance returns any existing client, so
     * the URL passed in onCreate only takes effect on the first call or after shutdown cleared the
     * singleton.
     */
    PushSocketClient socketClient;
    /**
     * Incremented before every notify, so the first notification uses id 2 and each later one gets
     * a new id instead of replacing the previous one.
     */
    int notificationId = 1;
    Type messageType;

    @Override
    public void onCreate() {
        super.onCreate();
        // The anonymous TypeToken subclass keeps the generic type DataMap<String, Object>, which
        // is reused for every JSON parse in this class.
        messageType = new TypeToken<DataMap<String, Object>>(){}.getType();

        ClipboardUtil.log("onCreate: ");
        // The client is obtained before the token check, so the listener below is attached even
        // when no connection is started yet.
        socketClient = PushSocketClient.getInstance(this, getSocketUrl());
        //有token时才初始化连接
        if(!TextUtils.isEmpty(Constant.mPreManager.getAccessToken())) {
            Log.i("WebSocket", "---初始化WebSocket客户端---");
            // Queues the reconnect message, whose handler calls connect on a client that has not
            // connected yet.
            socketClient.triggerReconnect();
        }
        if(socketClient != null){

            socketClient.setOnSocketReturnListener(new PushSocketClient.SocketReturnListener() {
                @Override
                public void onResult(String resultString) {
                    DataMap<String, Object> map1 = JsonUtils.fromJson(resultString, messageType);
                    ClipboardUtil.info("推送onMessage: " + resultString);

                    // The code is compared as a string, so every value other than "0", including
                    // -1 for logout, reaches handlePushMessage.
                    if(!map1.getAllString("businessTypeCode").equals("0")){//非心跳包
                        handlePushMessage(map1);
                    }
                }
            });
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void handlePushMessage(DataMap<String, Object> map1) {
        // acceptId is read for every dispatched frame; context is itself a JSON string and is
        // parsed again into contextMap1 for its title and message keys.
        int businessTypeCode = map1.getInteger("businessTypeCode");
        int acceptIdValue = map1.getInteger("acceptId");
        DataMap<String, Object> contextMap1 = JsonUtils.fromJson(map1.getAllString("context"), messageType);

        switch (businessTypeCode) {
            case -1:
                // A LogoutEvent with -99 is posted before the socket closes; shutdown also clears
                // the singleton, so a later getInstance builds a fresh client.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent(-99));
                //直接关闭webSocket
                if(socketClient.isOpen()) {
                    socketClient.shutdown();
                }
                break;
            case 0:
                break;
            // For 6 and 7 the shipping id comes from the tmsShipping JSON nested inside context,
            // parsed as an OrderBean.
            case 6:
            case 7:
                DataMap<String, Object> tmsShippingMap = JsonUtils.fromJson(map1.getAllString("context"), messageType);
                OrderBean bean = JsonUtils.fromJson(tmsShippingMap.getAllString("tmsShipping"), OrderBean.class);
                showNotification(contextMap1.getAllString("title"), contextMap1.getAllString("message"), map1.getAllString("context"),
                        businessTypeCode, map1.getLong("pushTime"), acceptIdValue, bean.getShippingId());
                break;
            // For 8 and 9, as for 11 below, shippingId is a top-level key of context, so no inner
            // OrderBean is parsed.
            case 8:
            case 9:
                DataMap<String, Object> shippingMap = JsonUtils.fromJson(map1.getAllString("context"), messageType);
                showNotification(contextMap1.getAllString("title"), contextMap1.getAllString("message"), map1.getAllString("context"),
                        businessTypeCode, map1.getLong("pushTime"), acceptIdValue, shippingMap.getInteger("shippingId"));
                break;
            // Code 10 posts no notification: it re-initialises LocationTracker for
            // advanceTaxSource 1 or 2 (other values skip this), and when shippingStatus is 9 it
            // stops tracking with the waybill's route data.
            case 10:
                DataMap<String, Object> shippingMaps = JsonUtils.fromJson(map1.getAllString("context"), messageType);
                OrderBean Shippingbean = JsonUtils.fromJson(shippingMaps.getAllString("shipping"), OrderBean.class);
                if(Shippingbean.getAdvanceTaxSource() == 1) {
                    LocationTracker.getInstance(getApplicationContext()).init(LocationTracker.AppVariant.HE_FEI);
                }else if(Shippingbean.getAdvanceTaxSource() == 2) {
                    LocationTracker.getInstance(getApplicationContext()).init(LocationTracker.AppVariant.MENG_TONG);
                }
                if(Shippingbean.getShippingStatus() == 9){
                    ShippingNoteInfo shippingNoteInfo=new ShippingNoteInfo();
                    shippingNoteInfo.setShippingNoteNumber(Shippingbean.getShippingCode());//运单号
                    shippingNoteInfo.setSerialNumber("0000");
                    shippingNoteInfo.setStartCountrySubdivisionCode(Shippingbean.getShippingLoadArea()+"");//取货地区唯一标识码
                    shippingNoteInfo.setEndCountrySubdivisionCode(Shippingbean.getShippingUnloadArea()+"");//收货地区唯一标识码
                    shippingNoteInfo.setStartLongitude(Shippingbean.getShippingLoadLon());//开始经度
                    shippingNoteInfo.setStartLatitude(Shippingbean.getShippingLoadLat());//开始纬度
                    shippingNoteInfo.setStartLocationText(Shippingbean.getShippingLoadAddress());//开始地址
                    shippingNoteInfo.setEndLongitude(Shippingbean.getShippingUnloadLon());//结束经度
                    shippingNoteInfo.setEndLatitude(Shippingbean.getShippingUnloadLat());//结束纬度
                    shippingNoteInfo.setEndLocationText(Shippingbean.getShippingUnloadAddress());//结束地址
                    //车牌，司机名称，完成原因，运单信息
                    LocationTracker.getInstance(PushService2.this).stopTracking(PushService2.this,
                            Shippingbean.getShippingCarCode(), Shippingbean.getShippingDriverName(),
                            "[00]" + Shippingbean.getExceptionRemark(), shippingNoteInfo);
                }
                break;
            case 11:
                DataMap<String, Object> shippingMap1 = JsonUtils.fromJson(map1.getAllString("context"), messageType);
                showNotification(contextMap1.getAllString("title"), contextMap1.getAllString("message"), map1.getAllString("context"),
                        businessTypeCode, map1.getLong("pushTime"), acceptIdValue, shippingMap1.getInteger("shippingId"));
                break;
            default:
                break;
        }
    }

    /**
     * Posts one notification that opens MessageArrayActivity, then saves the push as an unread
     * MessageRecord and posts the string "notification" on EventBus. On Android 8 and later
     * channel_id_1 is created on each call, which has no effect once the channel exists; earlier
     * versions build without a channel. The shippingCode parameter receives the shipping id.
     */
    @SuppressLint("NewApi")
    private void showNotification(String title, String content, String context,
                                  int type,Long pushTime,int acceptId,int shippingCode) {//未读消息提示
        this.notificationId++;
        NotificationManager manager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        Notification notification;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id_1",
                    "channel_bdt_1", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), "channel_id_1");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        Intent intent = new Intent(getApplicationContext(), MessageArrayActivity.class);
        // Request code 0 and flags 0 give every notification the same PendingIntent, so each one
        // opens the message list without extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setTicker("通知消息");
        builder.setAutoCancel(true);
        // An empty title or text falls back to the app name, but the record below stores the
        // original, possibly empty, value.
        builder.setContentTitle(TextUtils.isEmpty(title) ? getResources().getString(R.string.app_name) : title);
        builder.setContentText(TextUtils.isEmpty(content) ? getResources().getString(R.string.app_name) : content);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setStyle(new Notification.BigTextStyle());
        // Priority 0 is the default level; on Android 8 and later the channel's high importance
        // applies instead.
        builder.setPriority(0);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        manager.notify(notificationId, notification);
        MessageRecord record = new MessageRecord();
        record.setTitle(title);
        record.setMessage(content);
        record.setContent(context);
        record.setShipping_Id(shippingCode);
        record.setRead(false);
        record.setTime(pushTime);
        // Both ids are stored as strings by concatenating them onto an empty string.
        record.setAccept_id("" + acceptId);
        record.setUserId("" + Constant.mPreManager.getUserId());
        record.setType(type);
        // resolveNotifyType runs after the other fields are set because it may post the record on
        // EventBus or speak its message.
        record.setNotificaTypeBig(resolveNotifyType(type,record));
        // The record is saved after notify, and only then is the plain "notification" string
        // posted on EventBus.
        Constant.ndbUtil.save(record);
        org.greenrobot.eventbus.EventBus.getDefault().post("notification");
    }

    /**
     * Maps a business code to its big category: 6, 7 and 11 give "1", 8 and 9 give "2", and any
     * other code gives null. As side effects, 6 and 7 post an EventMessage with 505 or 506
     * carrying the record, and 8 and 9 read the record's message aloud through SystemTTS.
     */
    public String resolveNotifyType(int type, MessageRecord record) {
        String bigType = null;
        switch (type) {
            case 6:
                bigType = "1";
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(505, record));
                break;
            case 7:
                bigType = "1";
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(506, record));
                break;
            case 8:
            case 9:
                SystemTTS.getInstance(getApplicationContext()).playText(record.getMessage());
                bigType = "2";
                break;
            case 11:
                bigType = "1";
                break;
        }
        return bigType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClipboardUtil.log("onDestroy: ");
        // Closing is skipped when the socket is not open; shutdown also sets the singleton to
        // null.
        if(socketClient.isOpen()) {
            socketClient.shutdown();
        }
    }

    /**
     * Builds the socket URL with userId, roleId, groupId, a fixed clientTypeId of 1 and the access
     * token as query parameters, appended without encoding. The scheme is ws, so PushSocketClient
     * does not install a TLS socket.
     */
    public String getSocketUrl(){
        return "ws://push.example:8989/ws/getPushMsg?userId="
                + Constant.mPreManager.getUserId() + "&roleId="+Constant.mPreManager.getRoleId()
                +"&groupId="+Constant.mPreManager.getGroupId() + "&clientTypeId=" + 1 + "&token=" + Constant.mPreManager.getAccessToken();
    }


}
