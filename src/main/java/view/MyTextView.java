package view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.freight.R;

/**
 * 表单选择行: a title on the left and the chosen value on the right (the hint until a value is
 * set). The layout sets them through my_title and my_hint.
 */
public class MyTextView extends LinearLayout {
    private TextView tvContent;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.MyTextView_my_title));
        addView(title);
        tvContent = new TextView(context);
        tvContent.setHint(a.getString(R.styleable.MyTextView_my_hint));
        tvContent.setGravity(Gravity.END);
        addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
    }

    /** The chosen value ("" while only the hint shows). */
    public String getText() {
        return tvContent.getText().toString();
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    public void setTvContent(String content, int color) {
        tvContent.setText(content);
        tvContent.setTextColor(color);
    }
}
