package com.my.freight;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserPrefs;
import app.util2.LatestToast;
import backend.Backend;
import common.EventMessage;
import common.LogoutEvent;
import view.KeyBoardView;

/**
 * Issue 5's screens against the backend stand-in: a user logged in as LoginActivity leaves the
 * store, the events the screens post, and a wait on the main looper for the backend's answer.
 */
public abstract class AccountTestSupport {

    protected Backend backend;
    protected UserPrefs store;
    /** "event:CODE" / "logout:CODE" for each EventMessage / LogoutEvent posted. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
        store = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        store.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        EventBus.getDefault().unregister(this);
        backend.stop();
        System.clearProperty("freight.server");
    }

    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventMessage) events.add("event:" + ((EventMessage) event).getCode());
        if (event instanceof LogoutEvent) events.add("logout:" + ((LogoutEvent) event).getCode());
    }

    /** A registered user: the backend's row. */
    protected Map<String, Object> user(String mobile, String loginPwd, String payPwd) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userName", mobile);
        row.put("userMobile", mobile);
        row.put("userLoginPwd", loginPwd);
        row.put("userPayPwd", payPwd);
        return backend.users().add(row);
    }

    /** A registered user, logged in: the backend's row and token, and the store as log-in fills it. */
    protected Map<String, Object> login(String mobile, String loginPwd, String payPwd) {
        Map<String, Object> user = user(mobile, loginPwd, payPwd);
        int id = (Integer) user.get("userId");
        store.setAccessToken(backend.issueToken(id));
        store.setUserId(id);
        store.setUserName(mobile);
        store.setUserMobile(mobile);
        store.setUserLoginPwd(loginPwd);
        store.setUserPayPwd(payPwd);
        return user;
    }

    /** Starts the screen with the extras its caller puts in (openActivityWithBundle). */
    protected static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts what the activity started last, as Android would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the backend answers on OkHttp's threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + LatestToast.text());
            idle();
            Thread.sleep(10);
        }
    }

    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(LatestToast.text()));
    }

    /** Taps the keys of the keypad dialog that is showing. */
    protected static void keys(String digits) {
        Dialog keypad = ShadowDialog.getLatestDialog();
        KeyBoardView board = keypad.findViewById(R.id.key_board);
        for (char digit : digits.toCharArray()) {
            View key = board.findViewWithTag(digit == '<' ? "backspace" : String.valueOf(digit));
            key.performClick();
        }
        idle();
    }
}
