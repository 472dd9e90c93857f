package com.my.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserPrefs;
import app.util2.LatestToast;
import backend.Backend;
import okhttp3.Dispatcher;

/**
 * What every screen test shares: the backend stand-in named by freight.server, the user store (emptied
 * before each test, as it outlives a test's application), a log-in as LoginActivity leaves it, the
 * main looper run until what the user should see is there, and the user's hands and eyes.
 */
public abstract class AppTestSupport {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected Backend backend;
    protected UserPrefs store;
    /** How far each pass of await moves the looper's clock on (null: it runs what is due now). */
    protected Duration tick;

    @Before
    public void startBackend() throws Exception {
        // A backend is started for each test, and its url is published through freight.server
        // before any screen is built, so this test's requests go to it.
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
        store = UserPrefs.getInstance(app);
        // The store instance outlives the test's application; clearing it keeps one test's log-in
        // out of the next.
        store.clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared so that nothing run later picks up the url of a stopped server.
        System.clearProperty("freight.server");
    }

    /** The store as log-in leaves it for this backend row: the token issued to the user and the user's id. */
    protected int logIn(Map<String, Object> user) {
        // The row must hold userId as an Integer; any other type throws ClassCastException.
        int id = (Integer) user.get("userId");
        store.setAccessToken(backend.issueToken(id));
        store.setUserId(id);
        return id;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (the backend answers on OkHttp's threads). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // Capped at 10 seconds, after which the test fails and reports the last toast, which shows
        // what the screen last told the user.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + LatestToast.text());
            // The sleep gives OkHttp's threads time to post their answers before the looper runs
            // them.
            Thread.sleep(10);
            // With tick set, each pass also moves the paused clock on, so delayed posts such as
            // countdowns fire; with null, only work that is due now runs.
            if (tick == null) idle(); else shadowOf(Looper.getMainLooper()).idleFor(tick);
        }
    }

    /** Runs the main looper until no request is under way and the answers have been handled. */
    protected static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // This needs three quiet passes in a row, not one, because an answer handled on the looper
        // can start another request, which resets the count. After 10 seconds it returns without
        // failing.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Runs the caller's starter from a host screen and opens the screen it started. */
    protected static <T extends Activity> T launch(Class<T> screen, Consumer<Activity> starter) {
        // A bare host activity lets the starter run its openActivity call without any real caller
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Fails if the starter opened some other screen, before that screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, and the looper run (a ButterKnife click takes clicks again once the looper ran). */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The latest dialog that is showing and holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks newest first and skips dismissed dialogs, so a dialog layered over another is
        // found first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Taps the button with this id in the dialog showing it (tv_dialog_positive / tv_dialog_negative). */
    protected static void tapDialog(int id) {
        // Throws if no showing dialog holds the id.
        tap(dialogWith(id).findViewById(id));
    }

    /** The title of the showing DisplayedDialog shown last (its message), or null. */
    protected static String dialogTitle() {
        Dialog dialog = dialogWith(R.id.tv_dialog_title);
        // Reads through the decor view because text(View, int) takes a view, not a dialog.
        return dialog == null ? null : text(dialog.getWindow().getDecorView(), R.id.tv_dialog_title);
    }

    protected static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Keys and values alternate, and an odd count throws on the last key. The LinkedHashMap
        // keeps the given order, e.g. map("a", 1, "b", 2) gives {a=1, b=2}.
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    protected static List<Object> list(Object... items) {
        // Arrays.asList alone is fixed-size, so it is copied to let callers add to the list.
        return new ArrayList<>(Arrays.asList(items));
    }
}
