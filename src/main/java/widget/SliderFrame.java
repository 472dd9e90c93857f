/*
 * Lets the user close the hosting Activity by dragging from the left edge. A touch that starts
 * near the left edge is intercepted, and each move scrolls the content to the right, clamped
 * between 0 and the full width. scrollTo also dims the background as the content moves away. On
 * release, a Scroller animates either fully off screen or back to 0, decided by release speed and
 * distance, and computeScroll drives that animation frame by frame.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 从左边缘向右滑动关闭当前页面
 */
public class SliderFrame extends FrameLayout {
    /**
     * Last touch position, updated at the end of every handled event; moves scroll by the
     * difference from it.
     */
    float lastX;
    float lastY;
    boolean enabled = true;//是否可以滑动返回
    int duration = 500;//动画时长
    /**
     * Time and x of the down event, used on release to compute the drag speed.
     */
    long downTime;//开始时间
    float downX;
    Scroller scroller;

    public SliderFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller();
    }

    public SliderFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public SliderFrame(Context context) {
        super(context);
        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(getContext());
    }

    public void setEnbale(boolean isEnable) {
        this.enabled = isEnable;
    }


    /**
     * Handles only gestures that started at the left edge or that children left unhandled.
     * Returning true claims the whole gesture whenever sliding is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving right makes the scroll more negative. For example, with scrollX 0 and a
                // 30 px move to the right, scrollLen becomes -30 and the content shifts right.
                int scrollLen = (int) (getScrollX() - (event.getX() - lastX));

                // Clamped to the range -width..0, so the content can neither move left of its rest
                // position nor past the right edge.
                if (scrollLen > 0)
                    scrollLen = 0;
                if (scrollLen < -getWidth())
                    scrollLen = -getWidth();
                scrollTo(scrollLen, getScrollY());
                break;
            case MotionEvent.ACTION_UP:
                // Speed is in pixels per second. For example, a 540 px drag in 400 ms gives 1350
                // px/s, and on a 1080 px-wide view 1350/1080 > 1 counts as a fling.
                int time = (int) (System.currentTimeMillis() - downTime);
                float second = (float) time / 1000;
                float speed = (event.getX() - downX) / second;
                if (speed / getWidth() > 1) {
                    //快速拉动，直接滑出
                    scroller.startScroll(getScrollX(), getScrollY(), -getWidth() - getScrollX(), 0, duration);
                } else {
                    // Past halfway closes the page. On a 1080 px-wide view, scrollX -600 < -540
                    // slides out, while -300 springs back to 0.
                    if (getScrollX() < -getWidth() / 2)
                        scroller.startScroll(getScrollX(), getScrollY(), -getWidth() - getScrollX(), 0, duration);
                    else
                        scroller.startScroll(getScrollX(), getScrollY(), 0 - getScrollX(), 0, duration);
                }
                // Needed so computeScroll runs and the Scroller animation advances.
                invalidate();
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getWidth() / 25 is integer division; on a 1080 px-wide view only a down event with x <
        // 43 is intercepted.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && enabled && ev.getX() < getWidth() / 25) {

            //在屏幕左边的1/25内按下时开始捕获
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Every scroll, whether dragged or animated, goes through here, so the dimming follows the
     * content.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        //这里是背景逐渐变淡效果
        float d = 1 - (float) x / (-getWidth());
        int alpha = (int) (200 * d);
        setBackgroundColor(Color.argb(alpha, 20, 20, 20));
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame applies the next position and requests another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // Finishes only when the scroll ended exactly at -width. A spring-back ends at 0 and
            // does nothing. The context must be a FragmentActivity, or the cast throws.
            if (scroller.getCurrX() == -getWidth()) {
                ((FragmentActivity) getContext()).finish();
            }
        }
    }
}
