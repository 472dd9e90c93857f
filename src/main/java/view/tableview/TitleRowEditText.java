/*
 * A form row that pairs an aligned title label with a value field and an optional unit label, all
 * configured from XML attributes when the view is inflated. The attribute flag for input decides
 * whether the field takes focus and which hint it shows. A "reminder" state marks a required field
 * that is empty: reminderInput sets a tag, a red background and an error message. A text watcher
 * clears that state again as soon as the field holds any text. setValue can check a value and
 * report whether it was non-empty, so callers can validate and fill in one call.
 */
package view.tableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import view.AlignedTextView;
import view.MyEditText2;

public class TitleRowEditText extends RelativeLayout {

    AlignedTextView title;
    MyEditText2 titlevalue;
    TextView tvUnit;

    public TitleRowEditText(Context context) {
        super(context);
    }

    public TitleRowEditText(Context context ,AttributeSet attribute ) {
        super(context, attribute);
        initView(context, attribute);
    }

    /**
     * Inflates the row layout into this view, then reads each attribute in order; the typed array
     * must be recycled only after the last read.
     */
    private void initView(Context context, AttributeSet attribute) {
        //设置布局文件
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.edittext_title_row, this);
        title =  (AlignedTextView)view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit_table);

        //获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attribute, R.styleable.TitleRowEditText)  ;
        String leftTitle = typedArray.getString(R.styleable.TitleRowEditText_edit_title);
        if (!TextUtils.isEmpty(leftTitle)) {
            title.setText(leftTitle);
        }
        String unit = typedArray.getString(R.styleable.TitleRowEditText_edit_Unit);
        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setText(unit);
            tvUnit.setVisibility(VISIBLE);
        }
        // Defaults to 4 when the attribute is absent, and a value of 0 skips the call, so the
        // label keeps its layout setting.
        int aligned_size = typedArray.getInteger(R.styleable.TitleRowEditText_edit_aligned_size, 4);
        if (aligned_size != 0) {
            title.setAlignedlenth(aligned_size);
        }
        String value = typedArray.getString(R.styleable.TitleRowEditText_edit_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }

        final String hint = typedArray.getString(R.styleable.TitleRowEditText_edit_Hint);
        boolean isInput = typedArray.getBoolean(R.styleable.TitleRowEditText_edit_isInput, false);
        // A read-only field ignores the edit_Hint attribute and shows the tv_no_data string
        // resource as its hint instead.
        if (isInput) {
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.setHint(hint);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.setHint(getResources().getString(R.string.tv_no_data));
        }

        titlevalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the reminder only when the new text is non-empty and the tag is set, so
                // deleting all text never brings the red state back by itself.
                if (s.toString().length() > 0) {
                    if (titlevalue.getTag() != null){
                        cancelReminder();
                    }
                }
            }
        });
        typedArray.recycle(); //获取完必须实例回收
    }

    /**
     * The non-null tag is what the watcher and setValue test for, so it must be set together with
     * the red background.
     */
    public void reminderInput() {
        titlevalue.setTag("reminder");
        titlevalue.setBackgroundResource(R.drawable.corner_red_bg);
        titlevalue.setError("不能为空",getResources().getDrawable(R.mipmap.ic_delete));
    }

    private void cancelReminder(){
        titlevalue.setTag(null);
        titlevalue.setBackgroundResource(R.drawable.corner_f6f6f6_bg);
    }

    public void setHint(String s){
        this.title.setText(s);
    }

    /**
     * With reminder true, a null or empty value only raises the reminder and leaves the current
     * text in place. Otherwise any reminder is cleared and the text is set. The result is true
     * only for a non-empty value; for example, setValue("", true) shows the reminder and returns
     * false.
     */
    public boolean setValue(String value, boolean reminder) {
        if (reminder && (value == null || value.isEmpty())) {
            reminderInput();
        } else {
            if (titlevalue.getTag() != null) {
                cancelReminder();
            }
            this.titlevalue.setText(value);
        }
        return value != null && !value.isEmpty();
    }

    /**
     * Sets the text without touching the reminder state; the watcher still clears it if the new
     * text is non-empty.
     */
    public boolean setValue(String value) {
        this.titlevalue.setText(value);
        return value != null && !value.isEmpty();
    }

    /**
     * Replaces every filter on the field with this single one.
     */
    public void setFilters(InputFilter filter){
        titlevalue.setFilters(new InputFilter[]{filter});
    }
    public MyEditText2 getValueView() {
        return titlevalue;
    }

    /**
     * Changes only focusability; the hint chosen at inflation stays as it was.
     */
    public void setIsInput(boolean isInput) {
        if(isInput){
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
        }else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
        }
    }
}
