/*
 * Opens the front camera, shows its preview on this SurfaceView, and converts the first preview
 * frame to a Bitmap for the listener. startPreview must run before releaseCamera has anything to
 * stop. The one-shot callback fires once per startPreview call.
 */
package view.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览: the front camera's preview on this view; the first preview frame goes to the listener
 * as a Bitmap.
 */
public class CameraPreview extends SurfaceView {

    public interface OnPreviewFrameListener {
        void onPreviewFrame(Bitmap bitmap);
    }

    private final OnPreviewFrameListener listener;
    private Camera camera;

    public CameraPreview(Context context, OnPreviewFrameListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Opens the front camera (the first camera if there is none) and starts its preview.
     */
    public void startPreview() {
        // Stays 0 if no camera faces front. If several do, the loop keeps the last one it finds.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        camera = Camera.open(id);
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This rotates only what is shown on screen. The byte array passed to the preview callback
        // keeps the sensor's orientation, so the Bitmap does too.
        camera.setDisplayOrientation(90);
        // The one-shot callback is removed after its first frame. The frame size is read from the
        // camera's current parameters, so toBitmap gets the real preview dimensions.
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            listener.onPreviewFrame(toBitmap(data, size.width, size.height));
        });
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            // Clears any preview callback before stopping. Setting camera to null makes a second
            // call do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** An NV21 preview frame (the camera's default format) as an ARGB bitmap. */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The luma plane fills the first width*height bytes. The interleaved V/U plane
                // follows it, with one V/U pair for each 2×2 block of pixels, and x & ~1 rounds x
                // down to an even number. For example, with width 4 and height 2, pixel (3,1)
                // gives uv = 8 + 0*4 + 2 = 10, so V is read from byte 10 and U from byte 11.
                int lum = (nv21[y * width + x] & 0xff) - 16;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // The weights are scaled up by 1024, so each sum is shifted right by 10 and then
                // clamped to 0..255. Luma below 16 counts as 0.
                int c = 1192 * Math.max(lum, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.min(255, Math.max(0, value));
    }
}
