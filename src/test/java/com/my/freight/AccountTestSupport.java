package com.my.freight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.LatestToast;
import common.EventMessage;
import common.LogoutEvent;
import view.KeyBoardView;

/**
 * The register, password, bound-phone, settings and contract screens against the backend
 * stand-in: a user logged in as LoginActivity leaves the store, the events the screens post, and
 * a wait on the main looper for the backend's answer.
 */
public abstract class AccountTestSupport extends AppTestSupport {

    /** "event:CODE" / "logout:CODE" for each EventMessage / LogoutEvent posted. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void register() {
        // Registered for this test only, so onEvent records what the screens post while it runs;
        // the default bus outlives the test instance, hence the unregister after.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing to Object delivers every posted event here; only these two types are recorded,
     * in posting order.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventMessage) events.add("event:" + ((EventMessage) event).getCode());
        if (event instanceof LogoutEvent) events.add("logout:" + ((LogoutEvent) event).getCode());
    }

    /** A registered user: the backend's row. */
    protected Map<String, Object> user(String mobile, String loginPwd, String payPwd) {
        return backend.users().add(map("userName", mobile, "userMobile", mobile, "userLoginPwd", loginPwd, "userPayPwd", payPwd));
    }

    /** A registered user, logged in: the backend's row and token, and the store as log-in fills it. */
    protected Map<String, Object> login(String mobile, String loginPwd, String payPwd) {
        Map<String, Object> user = user(mobile, loginPwd, payPwd);
        // logIn stores only the token and the id; the lines after it fill in the rest of the store
        // the way log-in leaves it.
        logIn(user);
        store.setUserName(mobile);
        store.setUserMobile(mobile);
        store.setUserLoginPwd(loginPwd);
        store.setUserPayPwd(payPwd);
        return user;
    }

    /** Starts the screen with the extras its caller puts in (openActivityWithBundle). */
    protected static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // With null extras the screen starts from a bare intent.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts what the activity started last, as Android would. */
    protected static Activity next(Activity from) {
        // Robolectric hands each started intent out once, so a second call sees the one started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The screen is built from the intent itself, so it reads the same extras its starter
            // put in.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected void awaitToast(String text) throws Exception {
        // Waits rather than checking once, since the toast follows the backend's answer from
        // another thread.
        await(() -> text.equals(LatestToast.text()));
    }

    /** Taps the keys of the keypad dialog that is showing. */
    protected static void keys(String digits) {
        Dialog keypad = ShadowDialog.getLatestDialog();
        KeyBoardView board = keypad.findViewById(R.id.key_board);
        for (char digit : digits.toCharArray()) {
            // A '<' stands for the backspace key; any other char is looked up by its own tag, e.g.
            // "12<3" taps 1, 2, backspace, 3.
            View key = board.findViewWithTag(digit == '<' ? "backspace" : String.valueOf(digit));
            key.performClick();
        }
        // One looper run after all the taps lets the posted updates land.
        idle();
    }
}
