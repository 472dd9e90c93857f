/*
 * Drives the face check screen with one back and one front camera registered, then feeds it a
 * single preview frame. The screen must open the front camera and preview it inside the circle
 * layout. After the frame arrives it must upload it as an image to the face-id endpoint, store one
 * face-id row, release the camera and empty the circle.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.ViewGroup;

import com.my.freight.AppTestSupport;
import com.my.freight.R;

import java.time.Duration;
import java.util.Arrays;

import app.util2.LatestToast;
import backend.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** The face check shows the front camera in a circle and sends its first frame. */
@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest extends AppTestSupport {

    @Test
    public void firstFrameIsSentAndTheCameraReleased() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The ids matter: the back camera is 0 and the front camera is 1. A last-opened id of 1
        // therefore shows the front one was picked.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        FaceActivity screen = Robolectric.buildActivity(FaceActivity.class).setup().get();
        ViewGroup circle = (ViewGroup) screen.findViewById(R.id.activity_camera_layout);
        // Runs main-looper work posted within 200 ms, so the preview view exists and holds its
        // opened camera before reflection reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Camera camera = ReflectionHelpers.getField(circle.getChildAt(0), "camera");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());

        // A grey 640x480 NV21 frame, the camera's preview size.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // NV21 has a full-size luma plane plus half as many chroma bytes, so the buffer is
        // 640*480*3/2 = 460800 bytes.
        Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        // The success toast is the signal that the upload finished, so the backend and camera
        // checks below only run after it.
        await(() -> "操作成功".equals(LatestToast.text()));

        Request sent = backend.lastRequest("/user/v1/pub/get/faceid");
        assertTrue(sent.files.get("img").bytes.length > 0);
        assertEquals(1, backend.table("faceid").list().size());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(0, circle.getChildCount());
    }
}
