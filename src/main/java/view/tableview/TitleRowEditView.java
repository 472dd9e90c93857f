/*
 * A form row with a title, a value field, an optional unit label and an optional right-hand icon,
 * configured from XML attributes at inflation. When input is enabled, the field gets a length
 * filter whose limit comes from an attribute and is kept in inputMaxLen. Read-only mode turns
 * focus off and passes true to the field's onClickPenetrate. As in the reminder pattern,
 * reminderInput tags the field and turns it red, and the text watcher clears that once text
 * appears. The watcher then forwards every change to an optional TextChangedListener along with
 * this row, so one listener can serve several rows.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.app.common.R;

import view.AlignedTextView;
import view.MyEditText2;

public class TitleRowEditView extends RelativeLayout {


    AlignedTextView title;
    MyEditText2 titlevalue;
    TextView tvUnit;
    ImageView rightIcon;


    /**
     * 限制输入的最大长度
     */
    int inputMaxLen;

    public TitleRowEditView(Context context) {
        super(context);
    }

    public TitleRowEditView(Context context, AttributeSet attribute) {
        super(context, attribute);
        initView(context, attribute);
    }

    /**
     * Inflates the layout into this view and then applies each attribute; the typed array is
     * recycled only after the last read.
     */
    private void initView(final Context context, AttributeSet attribute) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.edittext_title_row2, this);
        title = (AlignedTextView) view.findViewById(R.id.tv_title_table);
        titlevalue = (MyEditText2) view.findViewById(R.id.tv_value_table);
        tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        rightIcon = (ImageView) view.findViewById(R.id.tv_right_icon);
        TypedArray typedArray = context.obtainStyledAttributes(attribute, R.styleable.TitleRowEditView);

        final String leftTitle = typedArray.getString(R.styleable.TitleRowEditView_editview_title);
        if (!TextUtils.isEmpty(leftTitle)) {
            title.setText(leftTitle);
        }

        // Defaults to 50 characters when the attribute is absent.
        inputMaxLen = typedArray.getInteger(R.styleable.TitleRowEditView_editview_Input_max_lenth, 50);

        int aligned_size = typedArray.getInteger(R.styleable.TitleRowEditView_editview_aligned_size, 4);
        if (aligned_size != 0) {
            title.setAlignedlenth(aligned_size);
        }
        String value = typedArray.getString(R.styleable.TitleRowEditView_editview_value);
        if (!TextUtils.isEmpty(value)) {
            titlevalue.setText(value);
        }
        // Unlike the attribute-less case, an empty unit explicitly hides the unit label.
        String unit = typedArray.getString(R.styleable.TitleRowEditView_editview_Unit);
        if (!TextUtils.isEmpty(unit)) {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(unit);
        } else {
            tvUnit.setVisibility(GONE);
        }

        // -1 marks a missing attribute, since getResourceId returns the given default then; the
        // icon is hidden in that case.
        int drawableId = typedArray.getResourceId(R.styleable.TitleRowEditView_editview_right_icon, -1);
        if (drawableId != -1) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(drawableId);
        } else {
            rightIcon.setVisibility(View.GONE);
        }


        final String hint = typedArray.getString(R.styleable.TitleRowEditView_editview_Hint);
        boolean isInput = typedArray.getBoolean(R.styleable.TitleRowEditView_editview_isInput, false);

        // The length filter is installed only in input mode, and it replaces any filters already
        // on the field.
        if (isInput) {
            titlevalue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLen)});
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.onClickPenetrate(false);
            titlevalue.setHint(hint);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.onClickPenetrate(true);
            // Both modes use the same hint from the attribute; a missing one leaves the hint null.
            titlevalue.setHint(hint);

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
                // The reminder is cleared first, so a listener that inspects the row sees it
                // already out of the red state.
                if (s.toString().length() > 0) {
                    if (titlevalue.getTag() != null){
                        cancelReminder();
                    }
                }
                // Runs on every change, including one that empties the field.
                if (textChangedListener != null) {
                    textChangedListener.afterTextChanged(TitleRowEditView.this, s);
                }
            }
        });


        typedArray.recycle(); //获取完必须实例回收
    }



    public void reminderInput() {
        titlevalue.setTag("reminder");
        titlevalue.setBackgroundResource(R.drawable.corner_red_bg);
        titlevalue.setError("不能为空", getResources().getDrawable(R.mipmap.ic_delete));
    }

    /**
     * Restores a plain white background; the tag must be reset too, or the watcher would keep
     * calling this.
     */
    private void cancelReminder() {
        titlevalue.setTag(null);
        titlevalue.setBackgroundResource(R.color.white);
    }

    public void setHint(String s) {
        this.title.setText(s);
    }

    /**
     * With reminder true, an empty value raises the reminder and keeps the current text. Otherwise
     * any reminder is cleared and the text is set.
     */
    public void setValue(String value, boolean reminder) {
        if (reminder && value.isEmpty()) {
            reminderInput();
        } else {
            if (titlevalue.getTag() != null) {
                cancelReminder();
            }
            this.titlevalue.setText(value);
        }
    }

    public void setValue(String value) {
        this.titlevalue.setText(value);
    }

    /**
     * A null or empty unit hides the label; anything else shows it with that text.
     */
    public void setUnit(String value1) {
        if (value1 == null || value1.isEmpty()) {
            tvUnit.setVisibility(GONE);
        } else {
            tvUnit.setVisibility(VISIBLE);
            tvUnit.setText(value1);
        }
    }

    public MyEditText2 getValueView() {
        return titlevalue;
    }

    /**
     * Switching to input mode installs a new length filter with inputMaxLen, replacing earlier
     * filters. Switching off leaves the installed filter in place.
     */
    public void setIsInput(boolean isInput) {
        if (isInput) {
            titlevalue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLen)});
            titlevalue.setFocusable(true);
            titlevalue.setFocusableInTouchMode(true);
            titlevalue.onClickPenetrate(false);
        } else {
            titlevalue.setFocusable(false);
            titlevalue.setFocusableInTouchMode(false);
            titlevalue.onClickPenetrate(true);
        }
    }

    /**
     * Receives the row itself as the view, so a shared listener can tell which row changed.
     */
    public interface TextChangedListener {
        void afterTextChanged(View view, Editable s);
    }

    TextChangedListener textChangedListener;

    public void setTextChangedListener(TextChangedListener p) {
        this.textChangedListener = p;
    }
}
