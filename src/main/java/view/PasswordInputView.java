package view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 支付密码框: six boxes, a dot in each for a digit of the text set (the digits are not shown). Taps
 * go to its click listener; the screen fills it from its own keypad.
 */
public class PasswordInputView extends AppCompatTextView {

    private static final int LENGTH = 6;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
        border.setColor(Color.parseColor("#CCCCCC"));
        dot.setColor(Color.parseColor("#2E2E2E"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / LENGTH;
        int h = getHeight();
        int filled = getText().length();
        for (int i = 0; i < LENGTH; i++) {
            // Inset 1px on each side so the 2px stroke stays inside its box.
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, border);
            if (i < filled) {
                // Only the first six characters get a dot. At 600x100 each box is 100 wide and
                // each dot has radius 12.5.
                canvas.drawCircle(i * w + w / 2, h / 2f, Math.min(w, h) / 8, dot);
            }
        }
    }
}
