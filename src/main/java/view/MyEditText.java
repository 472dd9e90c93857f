/*
 * Builds a title and an input side by side in code, taking the texts from the standard text and
 * hint attributes.
 */
package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 表单输入行: a title (android:text) beside an input box (android:hint); the content is read and
 * set as a string.
 */
public class MyEditText extends LinearLayout {
    private final EditText content;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 and 1 below follow the order of this array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        content = new EditText(context);
        content.setHint(a.getText(1));
        a.recycle();
        addView(title);
        // Width 0 with weight 1 lets the input take all width the title leaves.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public String getTvContent() {
        return content.getText().toString();
    }

    /**
     * The trimmed content; getTvContent keeps leading and trailing spaces.
     */
    public String getText() {
        return getTvContent().trim();
    }

    public void setTvContent(String text) {
        content.setText(text);
    }
}
