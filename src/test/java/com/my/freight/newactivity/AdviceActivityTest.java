/*
 * Drives AdviceActivity under Robolectric: open() builds the screen and waits until its type list
 * has three laid-out rows, and send() types the text, taps submit and idles the main looper so the
 * click's work runs. The first test grants camera and storage permissions and picks the second
 * type. It then takes a photo through the photo sheet by writing bytes to
 * PhotoPickerDialog.imagePath before returning RESULT_OK. Finally it submits and checks the upload
 * and save requests, the stored complaint and the thank-you dialog that finishes the screen. The
 * second test checks the two validation toasts and that no save request is sent.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.my.freight.AppTestSupport;
import com.my.freight.R;

import java.io.File;
import java.io.FileOutputStream;

import app.util2.LatestToast;
import backend.Request;
import view.dialog.DisplayedDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Mine's 投诉建议 opens AdviceActivity; a complaint goes out with its type, text and photos. */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest extends AppTestSupport {
    /**
     * Set by open() and read by send(), so each test must call open() before anything else.
     */
    private AdviceActivity screen;
    private RecyclerView types;

    private void open() throws Exception {
        screen = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        types = (RecyclerView) screen.findViewById(R.id.rlv_advice);
        // A RecyclerView has child views only after layout, so the later getChildAt calls rely on
        // this wait for all three rows.
        await(() -> types.getChildCount() == 3);
    }

    private void send(String text) {
        ((EditText) screen.findViewById(R.id.et_advice)).setText(text);
        screen.findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void complaintWithPhotoIsSent() throws Exception {
        // With both permissions granted, take-photo starts the camera rather than a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        assertEquals("服务投诉", ((TextView) types.getChildAt(1)).getText().toString());
        types.getChildAt(1).performClick();

        RecyclerView images = (RecyclerView) screen.findViewById(R.id.rlv_image);
        // The image list starts with one cell; tapping its picture opens the photo sheet, whose
        // take-photo entry starts the camera for a result.
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera would write to the file it was handed, so three bytes are written to that
        // same path before RESULT_OK is returned, giving the screen a photo to upload.
        FileOutputStream out = new FileOutputStream(new File(PhotoPickerDialog.imagePath));
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The count rising from 1 to 2 shows the photo was added; its upload used type 100 and
        // sent the file under the part name "file".
        await(() -> images.getAdapter().getItemCount() == 2);
        Request upload = backend.lastRequest("/order/v1/pub/upload/upLoadImg");
        assertEquals("100", upload.param("type"));
        assertTrue(upload.files.containsKey("file"));

        send("卸货等待太久");
        await(() -> ShadowDialog.getLatestDialog() instanceof DisplayedDialog);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("我们会尽快改进，感谢您的反馈！", ((TextView) thanks.findViewById(R.id.tv_dialog_title)).getText().toString());
        Request sent = backend.lastRequest("/order/api/v1/tmsComplain/save");
        // Row index 1 goes out as complainTypeId 2 with its label as complainTypeName, and
        // complainImg must name a file the backend stored, tying the save to the earlier upload.
        assertEquals("2", sent.param("complainTypeId"));
        assertEquals("服务投诉", sent.param("complainTypeName"));
        assertEquals("卸货等待太久", sent.param("complainContent"));
        assertTrue(backend.file(sent.param("complainImg")) != null);
        // Exactly one stored complaint shows the submit saved once.
        assertEquals(1, backend.table("tmsComplain", "complainId").list().size());

        thanks.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutTypeOrText() throws Exception {
        open();
        // With no type chosen the type toast shows even though text is present; with a type but
        // empty text the text toast shows, and neither attempt reaches the save endpoint.
        send("卸货等待太久");
        assertEquals("请选择投诉类型", LatestToast.text());

        types.getChildAt(0).performClick();
        send("");
        assertEquals("请输入您的投诉或建议", LatestToast.text());
        assertTrue(backend.requests("/order/api/v1/tmsComplain/save").isEmpty());
    }
}
