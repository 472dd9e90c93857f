// Stand-in for Android-PickerView 4.x (not served here): a date picker (year, month, day) under the
// cancel/title/confirm bar; confirm hands the chosen day, at the current time of day, to the
// time select listener.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        datePicker = new DatePicker(pickerOptions.context);
        datePicker.setBackgroundColor(pickerOptions.bgColorWheel);
        contentContainer.addView(datePicker);
    }

    public void setTitleText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar date = Calendar.getInstance();
            date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), clickView);
        }
    }
}
