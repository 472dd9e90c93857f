package view.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆形相机预览框: holds a CameraPreview and covers everything outside the largest circle that
 * fits, so the preview shows as a circle.
 */
public class CircleCameraLayout extends FrameLayout {
    private final Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private CameraPreview cameraPreview;

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(Color.WHITE);
    }

    public void setCameraPreview(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
        addView(cameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes the preview off the screen once the camera is done with. */
    public void release() {
        if (cameraPreview != null) {
            // Only takes the view out; the camera itself is let go by CameraPreview.releaseCamera.
            removeView(cameraPreview);
            cameraPreview = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the mask lands on top of the preview.
        super.dispatchDraw(canvas);
        path.reset();
        // Even-odd makes the circle a hole in the rectangle, so only the area outside it is
        // painted. On 300x400 the circle has radius 150, centred at (150,200).
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.drawPath(path, mask);
    }
}
