/*
 * Tests PhotoPickerDialog through PhotoScreen, an activity that creates the picker and turns
 * results into photoPath. Request 100 resolves a gallery Uri with getPathFromUri, and request 1000
 * reads the shared imagePath. Gallery is a content provider registered under the media store
 * authority that answers only id 7, with one DATA row. Each test opens the sheet with openSheet
 * and taps an entry with tap, which idles the main looper so the click's work runs. The tests
 * cover the camera path, the gallery path, and the camera without permission.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.my.freight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo sheet the upload screens open: the user takes a photo or picks one and its path comes
 * back to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerDialogTest {

    /**
     * A screen with a photo slot, reading the result the way BankCardAddActivity and the
     * attestation fragments do.
     */
    public static class PhotoScreen extends Activity {
        /**
         * Created in onCreate so the activity already exists as the picker's context before
         * showDialog is called.
         */
        PhotoPickerDialog picker;
        String photoPath;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            picker = new PhotoPickerDialog(this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK sets photoPath; any other result code or request code leaves it null,
            // and noCameraWithoutPermission relies on that.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 100:
                        // Only the gallery case reads data; the camera result arrives with null
                        // data, which case 1000 never touches.
                        photoPath = PhotoPickerDialog.getPathFromUri(this, data.getData());
                        break;
                    case 1000:
                        // Turning the file into a Uri and back yields its path, which
                        // takenPhotoComesBackToTheScreen expects to equal imagePath.
                        photoPath = Uri.fromFile(new File(PhotoPickerDialog.imagePath)).getPath();
                        break;
                }
            }
        }
    }

    /** The gallery's media store: one picture, row 7. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself, so the test sets this path before
         * registering it.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Any Uri whose last segment isn't "7" gets an empty cursor that still has the DATA
            // column.
            if (uri.getLastPathSegment().equals("7")) {
                cursor.addRow(new Object[]{picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set in setUp, where both permissions are granted before each test, so the denial test must
     * revoke the camera itself.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private PhotoScreen openSheet() {
        PhotoScreen screen = Robolectric.buildActivity(PhotoScreen.class).setup().get();
        // Idling the looper lets the dialog show before isShowing is checked.
        screen.picker.showDialog("");
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return screen;
    }

    private static void tap(int id) {
        // Always taps in the newest dialog, so it works only while the sheet is the latest dialog
        // shown.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void takenPhotoComesBackToTheScreen() throws Exception {
        PhotoScreen screen = openSheet();

        tap(R.id.tv_take_photo);

        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 1000 matches PhotoScreen's camera case, and the sheet is dismissed once the
        // camera starts.
        assertEquals(1000, camera.requestCode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The camera app writes its shot to the file it was handed.
        File shot = new File(PhotoPickerDialog.imagePath);
        // EXTRA_OUTPUT must be the FileProvider Uri for imagePath under this authority, so the
        // camera writes to the file the screen later reads.
        assertEquals(FileProvider.getUriForFile(app, "com.my.freight.fileProvider", shot),
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        FileOutputStream out = new FileOutputStream(shot);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // The camera result carries null data, so the screen relies on imagePath alone.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertEquals(PhotoPickerDialog.imagePath, screen.photoPath);
        // Reading the bytes back shows the path leads to the file that was written.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(screen.photoPath).toPath()));
    }

    @Test
    public void pickedPhotoComesBackToTheScreen() throws Exception {
        // The picture sits in the cache dir, and Gallery reports its path as the DATA of row 7.
        File picture = new File(app.getCacheDir(), "IMG_0007.jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{1, 2, 3});
        out.close();
        Gallery.picture = picture.getPath();
        // Registering under MediaStore.AUTHORITY sends queries for media Uris, such as the picked
        // one, to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        PhotoScreen screen = openSheet();

        tap(R.id.tv_take_pic);

        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
        assertEquals(100, album.requestCode);
        // Appending "7" gives a Uri whose last segment Gallery answers, so getPathFromUri finds
        // the picture's path.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(picture.getPath(), screen.photoPath);
    }

    @Test
    public void noCameraWithoutPermission() {
        PhotoScreen screen = openSheet();
        // The denial comes after the sheet opens, so only the tap sees the missing permission.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        tap(R.id.tv_take_photo);

        // The toast uses a custom view, and its text is read from toast_content.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        assertEquals("需要照相机权限", toast.getText().toString());
        // The user is asked for the permission instead of the camera opening.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The permission request shows up as an intent started for result with this action; the
        // null that follows shows that no camera intent was started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertNull(screen.photoPath);
    }
}
