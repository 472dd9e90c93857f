package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表单选择行: a title (android:text) beside the chosen value (android:hint until one is set); a
 * tap on the row goes to the row's own click listener.
 */
public class MyTextView extends LinearLayout {
    private final TextView content;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Results are read by index in this array's order (0 text, 1 hint); obtainStyledAttributes
        // expects the ids in ascending order, as they are here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        content = new TextView(context);
        content.setHint(a.getText(1));
        a.recycle();
        addView(title);
        // Width 0 with weight 1 gives the value all the width the title leaves.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getText() {
        return content.getText().toString();
    }

    public void setTvContent(String text) {
        content.setText(text);
    }

    public void setTvContent(String text, int color) {
        content.setText(text);
        content.setTextColor(color);
    }
}
