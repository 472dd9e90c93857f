package com.my.freight.message.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.my.freight.AppTestSupport;
import com.my.freight.R;
import com.my.freight.message.activity.MessageArrayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.PushServer;
import common.EventMessage;
import common.LogoutEvent;
import db.MessageRecord;
import http.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PushService2 started as Android starts a service, connected to the backend's push server (8989).
 */
@RunWith(RobolectricTestRunner.class)
public class PushService2Test extends AppTestSupport {

    private PushServer push;
    private ServiceController<PushService2> service;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        push = backend.startPush();
        Constant.mPreManager.setAccessToken("token-7");
        Constant.mPreManager.setUserId(7);
        Constant.mPreManager.setRoleId(8);
        Constant.mPreManager.setGroupId(3);
        EventBus.getDefault().register(this);
        service = Robolectric.buildService(PushService2.class).create();
        await(() -> push.isConnected(7));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
    }

    @Test
    public void orderMessageIsNotifiedStoredAndListedInTheMessageCentre() throws Exception {
        Map<String, Object> shipping = new LinkedHashMap<>();
        shipping.put("shippingId", 12);
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("title", "新运单");
        context.put("message", "您有一条新的运单");
        context.put("tmsShipping", shipping);
        assertTrue(push.push(7, 6, context));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(manager).size() == 1 && events.contains("notification"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新运单", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一条新的运单", shadowOf(notification).getContentText().toString());
        EventMessage event = (EventMessage) events.get(0);
        assertEquals(505, event.getCode());

        MessageRecord record = Constant.ndbUtil.queryAll("7").get(0);
        assertEquals(12, record.getShipping_Id());
        assertEquals("1", record.getNotificaTypeBig());
        assertEquals(6, record.getType());

        MessageArrayActivity centre = Robolectric.buildActivity(MessageArrayActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        ListView list = centre.findViewById(R.id.lv_message);
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("新运单", title.getText().toString());
    }

    @Test
    public void logoutMessagePostsTheLogoutAndClosesTheSocket() throws Exception {
        assertTrue(push.push(7, -1, new LinkedHashMap<String, Object>()));
        await(() -> !push.isConnected(7));
        LogoutEvent logout = (LogoutEvent) events.get(0);
        assertEquals(-99, logout.getCode());
    }

    @Test
    public void heartbeatEveryThirtySecondsCarriesTheUser() throws Exception {
        assertEquals("token-7", push.connections.get(0).get("token"));
        assertEquals("8", push.connections.get(0).get("roleId"));
        // The client schedules its first beat once it has opened on its own thread.
        Handler beats = ReflectionHelpers.getField(service.get().socketClient, "handler");
        await(() -> beats.hasMessages(202));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> push.heartbeats().size() == 1);
        JsonObject beat = new JsonParser().parse(push.heartbeats().get(0)).getAsJsonObject();
        assertEquals(0, beat.get("msgType").getAsInt());
        assertEquals(1, beat.get("contextType").getAsInt());
        assertEquals("1", beat.get("context").getAsString());
        JsonObject head = beat.getAsJsonObject("target");
        assertEquals("7", head.get("userId").getAsString());
        assertEquals("8", head.get("roleId").getAsString());
        assertEquals("3", head.get("groupId").getAsString());
        assertEquals("1", head.get("clientTypeId").getAsString());
        assertEquals("token-7", head.get("token").getAsString());
    }
}
