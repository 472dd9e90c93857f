package com.my.freight.uitl;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯: a one-line TextView whose text scrolls when it is too long, without needing focus.
 */
public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee only runs on a focused view; reporting focus always makes it scroll without real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
