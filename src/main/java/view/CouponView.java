package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 券形分隔: a row whose two ends are cut by half circles, like the tear line of a coupon, with a
 * dashed line between them.
 */
public class CouponView extends LinearLayout {
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this line the cut-outs and dashes are
        // never drawn.
        setWillNotDraw(false);
        gapPaint.setColor(0xfff6f6f6);
        dashPaint.setColor(0xffdddddd);
        dashPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the height, so each half circle spans the full height. Centred on x =
        // 0 and x = width, only the inner halves show.
        float radius = getHeight() / 2f;
        canvas.drawCircle(0, radius, radius, gapPaint);
        canvas.drawCircle(getWidth(), radius, radius, gapPaint);
        // Dashes and gaps are each 2 stroke widths long, drawn only between the circles. At
        // density 2 that is a 4 px dash and a 4 px gap.
        for (float x = 2 * radius; x < getWidth() - 2 * radius; x += 4 * dashPaint.getStrokeWidth()) {
            canvas.drawLine(x, radius, x + 2 * dashPaint.getStrokeWidth(), radius, dashPaint);
        }
    }
}
