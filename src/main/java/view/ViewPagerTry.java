/*
 * ViewPager whose touch handling catches IllegalArgumentException thrown by the base class and
 * prints it, so the exception does not propagate.
 */
package view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerTry extends ViewPager {

    public ViewPagerTry(Context context) {
        super(context);
    }

    public ViewPagerTry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Stays false when the base call throws, so the event is reported as not consumed; in
        // onInterceptTouchEvent the same default means the touch is not intercepted.
        boolean b = false;
        try {
            b = super.onTouchEvent(e);
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        }
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        try {
            b = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();

        }
        return b;
    }
}
