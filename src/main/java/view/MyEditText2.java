package view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText of the table rows. A read-only row lets touches through to the row behind it, so a tap
 * on the value reaches the row's own click listener (a picker, for example).
 */
public class MyEditText2 extends AppCompatEditText {

    /**
     * false by default, so the field behaves as a normal EditText.
     */
    private boolean penetrate;

    public MyEditText2(Context context) {
        super(context);
    }

    public MyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true: touches pass through to the parent; false: the field handles them as usual.
     */
    public void onClickPenetrate(boolean penetrate) {
        this.penetrate = penetrate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (penetrate) {
            // The touch is not consumed and goes up to the parent, so the row's click listener
            // runs and the field gets neither focus nor the keyboard.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
