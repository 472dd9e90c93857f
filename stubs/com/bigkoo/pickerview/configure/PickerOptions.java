// Stand-in for Android-PickerView 4.x (not served here): the settings a picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    public Context context;
    public int layoutRes;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textSizeContent;
    public boolean cancelable = true;
    public boolean isDialog;

    /**
     * Ignores buildType; the library picks its layout by it.
     */
    public PickerOptions(int buildType) {
    }
}
