/*
 * Clips the image to a rounded rectangle that covers the whole view. The corner radius is fixed
 * once at construction, and the clip path is rebuilt on each draw so it follows the current size.
 */
package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片: an ImageView whose picture is clipped to rounded corners.
 */
public class NiceImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp converted to pixels through the screen density, e.g. a density of 2.0 gives a 12 px
        // radius.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt from getWidth()/getHeight() on every draw, so a resized
        // view is clipped to its new bounds. The clip must be set before super.onDraw, because
        // only drawing done after clipPath is clipped.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
