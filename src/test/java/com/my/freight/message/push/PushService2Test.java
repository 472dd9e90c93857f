/*
 * Tests PushService2 under Robolectric while it is connected to the backend's push server. Setup
 * logs a driver in, sets the role and group, registers this test on EventBus and creates the
 * service, then waits for the connection; teardown undoes the registration and destroys the
 * service. The tests push messages of different types and check the outcome of each:
 * notifications, stored message records, the message centre, the red dot, speech, logout and the
 * heartbeat.
 */
package com.my.freight.message.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.my.freight.AppTestSupport;
import com.my.freight.MainActivity;
import com.my.freight.R;
import com.my.freight.message.activity.MessageArrayActivity;
import com.my.freight.uitl.SystemTTS;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PushService2 started as Android starts a service, connected to the backend's push server (8989).
 */
@RunWith(RobolectricTestRunner.class)
public class PushService2Test extends AppTestSupport {

    /**
     * The push server records connections and heartbeats and reports whether a push reached a
     * connected user.
     */
    private PushServer push;
    private int driver;
    private ServiceController<PushService2> service;
    /**
     * Events may be posted from threads other than the test's, so the list is copy-on-write to
     * allow safe reads during await.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * Subscribing to Object receives every posted event, including plain strings such as
     * "notification".
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // The push server is started before the service is created, so the service can connect to
        // it.
        push = backend.startPush();
        driver = logIn(driver("driver1"));
        // Role 8 and group 3 are expected back in the connection and in the heartbeat target.
        store.setRoleId(8);
        store.setGroupId(3);
        // Registers before the service starts, so no event posted while it connects is missed.
        EventBus.getDefault().register(this);
        service = Robolectric.buildService(PushService2.class).create();
        // Pushes are only delivered to a connected user, so every test starts from a live
        // connection.
        await(() -> push.isConnected(driver));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The logout test replaces this controller with a new one, so this destroys whichever
        // service is current.
        service.destroy();
    }

    private Map<String, Object> driver(String name) {
        return backend.users().add(map("userName", name, "userMobile", "13800000001", "groupId", 3, "confirmStatus", 1,
                "roleId", 8, "roleName", "司机"));
    }

    /** The main screen as log-in opens it, on the given tab; it has started the push service. */
    private MainActivity openMain(int tab) {
        // Checks that opening the main screen starts PushService2, as it does after log-in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("tab", tab)).setup().get();
        assertEquals(PushService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        return main;
    }

    @Test
    public void orderMessageIsNotifiedStoredAndListedInTheMessageCentre() throws Exception {
        // Tab 3 holds the red dot that the message tests watch.
        View mine = openMain(3).findViewById(R.id.fl_main);
        Map<String, Object> shipping = new LinkedHashMap<>();
        shipping.put("shippingId", 12);
        Map<String, Object> context = new LinkedHashMap<>();
        context.put("title", "新运单");
        context.put("message", "您有一条新的运单");
        context.put("tmsShipping", shipping);
        // Type 6 is an order message; push returns true when a connected user received it.
        assertTrue(push.push(driver, 6, context));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification and the "notification" event may arrive separately, so the test waits
        // for both.
        await(() -> shadowOf(manager).size() == 1 && events.contains("notification"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新运单", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一条新的运单", shadowOf(notification).getContentText().toString());
        assertTrue(events.stream().anyMatch(e -> e instanceof EventMessage && ((EventMessage) e).getCode() == 505));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_red_icon).getVisibility());

        // Records are looked up by the user id as a string. The shipping id comes from the nested
        // tmsShipping map, and the type from the push.
        MessageRecord record = Constant.ndbUtil.queryAll("" + driver).get(0);
        assertEquals(12, record.getShipping_Id());
        assertEquals("1", record.getNotificaTypeBig());
        assertEquals(6, record.getType());

        // Opening the centre through the notification's saved intent makes it show the stored
        // message and, later, clear the red dot.
        MessageArrayActivity centre = Robolectric.buildActivity(MessageArrayActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        ListView list = centre.findViewById(R.id.lv_message);
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("新运单", title.getText().toString());
        await(() -> mine.findViewById(R.id.iv_red_icon).getVisibility() == View.GONE);
    }

    @Test
    public void reminderSpeaksItsMessage() throws Exception {
        assertTrue(push.push(driver, 8, map("title", "到达提醒", "message", "您已到达装货地", "shippingId", 12)));
        // Type 8 is a reminder; once it is handled, its message is waiting to be spoken.
        await(() -> events.contains("notification"));
        // the engine reports ready (Robolectric's never does by itself)
        TextToSpeech speech = ReflectionHelpers.getField(SystemTTS.getInstance(app), "textToSpeech");
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("您已到达装货地", shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void logoutMessageStopsThePushUntilTheNextDriverLogsIn() throws Exception {
        MainActivity main = openMain(0);
        // Type -1 carries no content; it logs the user out.
        assertTrue(push.push(driver, -1, new LinkedHashMap<String, Object>()));
        await(() -> !push.isConnected(driver) && main.isFinishing());
        // The logout arrives as a LogoutEvent with code -99, the last event posted.
        assertEquals(-99, ((LogoutEvent) events.get(events.size() - 1)).getCode());
        assertEquals(PushService2.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The service stopped itself, so this controller is destroyed before a new one is built
        // for the next driver.
        service.destroy();

        int next = logIn(driver("driver2"));
        openMain(0);
        service = Robolectric.buildService(PushService2.class).create();
        await(() -> push.isConnected(next));
        // The first driver has no connection any more, so a push to that user is not delivered and
        // returns false.
        assertFalse(push.push(driver, 6, map("title", "新运单", "message", "您有一条新的运单", "tmsShipping", map("shippingId", 12))));
    }

    @Test
    public void heartbeatEveryThirtySecondsCarriesTheUser() throws Exception {
        // The connection opens with the session's access token and role id.
        assertEquals(store.getAccessToken(), push.connections.get(0).get("token"));
        assertEquals("8", push.connections.get(0).get("roleId"));
        // The client schedules its first beat once it has opened on its own thread.
        Handler beats = ReflectionHelpers.getField(service.get().socketClient, "handler");
        // The client schedules the beat only after it has opened on its own thread, so the test
        // waits for message 202 first.
        await(() -> beats.hasMessages(202));
        // Advancing the main looper by 30 seconds fires the scheduled beat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> push.heartbeats().size() == 1);
        JsonObject beat = new JsonParser().parse(push.heartbeats().get(0)).getAsJsonObject();
        // A heartbeat is msgType 0 with context "1" of contextType 1.
        assertEquals(0, beat.get("msgType").getAsInt());
        assertEquals(1, beat.get("contextType").getAsInt());
        assertEquals("1", beat.get("context").getAsString());
        // The target carries the session's user id, role, group, client type and token.
        JsonObject head = beat.getAsJsonObject("target");
        assertEquals("" + driver, head.get("userId").getAsString());
        assertEquals("8", head.get("roleId").getAsString());
        assertEquals("3", head.get("groupId").getAsString());
        assertEquals("1", head.get("clientTypeId").getAsString());
        assertEquals(store.getAccessToken(), head.get("token").getAsString());
    }
}
