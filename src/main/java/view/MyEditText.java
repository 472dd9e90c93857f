package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.freight.R;

/**
 * 表单输入行: a title on the left and an input on the right. The layout sets them through
 * my_title and my_hint.
 */
public class MyEditText extends LinearLayout {
    private EditText etContent;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.MyEditText_my_title));
        addView(title);
        etContent = new EditText(context);
        etContent.setHint(a.getString(R.styleable.MyEditText_my_hint));
        etContent.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(etContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
    }

    /** The typed text, trimmed. */
    public String getText() {
        return etContent.getText().toString().trim();
    }

    public String getTvContent() {
        return getText();
    }

    public void setTvContent(String content) {
        etContent.setText(content);
    }
}
