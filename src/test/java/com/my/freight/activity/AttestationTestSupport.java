/*
 * An abstract JUnit base for the attestation tests, built on AppTestSupport. Before each test it
 * adds and logs in a driver and keeps the access token. It also grants camera and storage
 * permissions and registers itself on the default EventBus, so every EventMessage code posted
 * during the test is appended to events; after the test it unregisters. The helpers act as a user
 * would: taking certificate or sheet photos, typing into rows, picking dates and options, and
 * answering dialogs. awaitAnswer waits for the last loading dialog to close, and appUserInfo reads
 * the user's data back from the backend over HTTP with the saved token.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.my.freight.AppTestSupport;
import com.my.freight.R;
import com.my.freight.newactivity.PhotoPickerDialog;

import common.EventMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import view.RequestDialog;
import view.tableview.TitleRowEditText;
import win.smartown.android.library.certificateCamera.CameraActivity;

/**
 * The attestation tests' setting: a logged-in driver, the events the screens post, and a user's
 * hands (photos, typing, dates, pickers, dialogs).
 */
public abstract class AttestationTestSupport extends AppTestSupport {
    /**
     * Id of the driver logged in for the current test, set by logInDriver.
     */
    public int userId;
    /**
     * Codes of every EventMessage posted while registered, in posting order. JUnit 4 makes a new
     * instance for each test method, so the list starts empty in every test.
     */
    public final List<Integer> events = new ArrayList<>();
    /**
     * Captured right after login and used as the bearer credential in appUserInfo.
     */
    private String token;

    @Before
    public void logInDriver() {
        // Adds a user row to the backend's users, logs it in, and keeps the returned id.
        userId = logIn(backend.users().add(map("userName", "13800000001", "userMobile", "13800000001",
                "groupId", 0, "confirmStatus", 0, "roleId", 8)));
        token = store.getAccessToken();
        store.setGroupId(0);
        // Permissions are granted up front so the screens' permission checks pass when photo tiles
        // are tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registration must happen before any screen is opened so the first action's events are
        // caught. The default bus is shared across tests, which is why unregister runs after each
        // one.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getCode());
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Waits until the loading dialog the last request showed has gone. */
    public void awaitAnswer() throws InterruptedException {
        // Keeps the last RequestDialog among all dialogs shown so far. This must follow an action
        // that showed one, otherwise loading is null when awaited.
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RequestDialog) last = dialog;
        }
        final Dialog loading = last;
        await(() -> !loading.isShowing());
    }

    /**
     * Writes an 8 by 8 PNG into the app's cache directory; the same name is overwritten on each
     * call.
     */
    private File picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Taps a certificate tile and takes the photo with the certificate camera; waits for its upload. */
    public void certificatePhoto(Activity screen, View tile) throws Exception {
        // The tile tap must start the certificate camera for a result with its own request code,
        // which is checked next.
        tap(tile);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.REQUEST_CODE, camera.requestCode);
        CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        // The camera's content holds a form whose child 0 is the path field and child 1 the button
        // that returns the result; filling the path with the test picture stands for taking a
        // shot.
        ViewGroup form = (ViewGroup) ((ViewGroup) shot.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(picture("certificate.png").getPath());
        tap(form.getChildAt(1));
        // Feeding the camera's result intent back as RESULT_OK lets the screen take the photo and
        // start its upload, which awaitAnswer then waits for.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        awaitAnswer();
    }

    /** Taps a photo tile, takes a photo in the photo sheet; waits for its upload. */
    public void sheetPhoto(Activity screen, View tile) throws Exception {
        tap(tile);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The photo sheet starts the camera with request code 1000. The result below carries no
        // data, so the picture is first moved to the path the sheet exposes.
        assertEquals(1000, camera.requestCode);
        assertTrue(picture("shot.png").renameTo(new File(PhotoPickerDialog.imagePath)));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        awaitAnswer();
    }

    public static void type(TitleRowEditText row, String text) {
        // Sets the text directly on the value view, with no key events.
        row.getValueView().setText(text);
    }

    /** Taps a date field and picks the day in the date picker. */
    public static void pickDate(TextView field, int year, int month, int day) {
        // Months are zero-based as in DatePicker.updateDate, and the submit button is found by its
        // "btnSubmit" tag.
        tap(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker dates = find(picker.getWindow().getDecorView(), DatePicker.class);
        dates.updateDate(year, month, day);
        tap(picker.getWindow().getDecorView().findViewWithTag("btnSubmit"));
    }

    /** Taps a choice field and picks the named item in the options picker. */
    public static void pickOption(TextView field, String name) {
        tap(field);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = (ListView) picker.getWindow().getDecorView().findViewWithTag("options1");
        // Clicks each item whose text equals the name; if none matches, nothing is clicked but
        // confirm is still tapped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        tap(picker.findViewById(R.id.tv_confirm));
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included, or
     * null if there is none.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the showing DisplayedDialog's positive (true) or negative button. */
    public static void answerDialog(boolean positive) {
        tapDialog(positive ? R.id.tv_dialog_positive : R.id.tv_dialog_negative);
    }

    /** What appUserInfo reports for the user now. */
    public JsonObject appUserInfo() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/user/v1/tmsUser/appUserInfo").openConnection();
        connection.setRequestProperty("Authorization", "Bearer" + token);
        // The "\A" delimiter makes the scanner return the whole body as one token.
        try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject answer = JsonParser.parseString(body.next()).getAsJsonObject();
            // Fails the test if the answer has no data object.
            assertNotNull(answer.get("data"));
            return answer.getAsJsonObject("data");
        }
    }
}
