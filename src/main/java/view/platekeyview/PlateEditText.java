/*
 * An EditText that, when focused, keeps the system input method hidden and shows its own
 * KeyboardView in a full-width PopupWindow at the bottom of the window. onFocusChange drives the
 * flow: initDialog builds the filter, both layouts, the view and the popup, then showKeyboard
 * suppresses the soft input and shows the popup. Losing focus dismisses the popup, and onDismiss
 * forwards to an optional listener. The key listener edits text at the cursor and moves to the
 * second layout whenever the text is exactly one CJK ideograph.
 */
package view.platekeyview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import inputfilter.PlateNumberInputFilter;

import com.my.app.common.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PlateEditText extends AppCompatEditText implements View.OnFocusChangeListener, PopupWindow.OnDismissListener {

    private Keyboard provinceKeyboard;
    private Keyboard numberKeyboard;
    private PopupWindow pop;
    private KeyboardView mKeyboardView;
    Activity mActivity;


    public PlateEditText(Context context) {
        super(context);
        setClickable(true);
        // The context must be an Activity or this cast throws ClassCastException. Unlike the other
        // two constructors, this one registers no focus listener, so the popup appears only when
        // initDialog is called directly.
        mActivity = (Activity) context;
    }

    public PlateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    public PlateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    /**
     * The pop == null guard builds the filter, layouts, view and popup only on the first call, and
     * later calls reuse them and just reshow. The dismiss listener is set after showKeyboard, on
     * every call.
     */
    public void initDialog() {

        if (pop == null) {

            InputFilter[] filter = new InputFilter[1];
            filter[0] = new PlateNumberInputFilter(getContext());

            // Replaces any filters already set on this view, so all later text passes through this
            // one filter.
            this.setFilters(filter);
            provinceKeyboard = new Keyboard(mActivity, R.xml.province_abbreviation);
            numberKeyboard = new Keyboard(mActivity, R.xml.number_or_letters);

            mKeyboardView = (KeyboardView) LayoutInflater.from(getContext()).inflate(R.layout.plate_key_board, null);
            mKeyboardView.setKeyboard(provinceKeyboard);
            mKeyboardView.setEnabled(true);
            mKeyboardView.setPreviewEnabled(false);
            mKeyboardView.setPadding(0, 16, 0, 16);
            mKeyboardView.setOnKeyboardActionListener(listener);
            pop = new PopupWindow(mKeyboardView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            pop.setTouchable(true);
            pop.setOutsideTouchable(false);
            pop.setFocusable(true);
            pop.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));

        }
        showKeyboard();
        pop.setOnDismissListener(this);

    }

    /**
     * Set as an instance field during construction, so it already exists when initDialog passes it
     * to the KeyboardView.
     */
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void 
        swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            Editable editable = PlateEditText.this.getText();
            int start = PlateEditText.this.getSelectionStart();
            // Shift only moves to the second layout, and only when the text is already a single
            // ideograph; it never goes back to the first.
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                if (PlateEditText.this.getText().toString().matches("[\\u4E00-\\u9FA5]")) {
                    changeKeyboard(true);
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // Length is read before deleting, so removing the last character restores the
                // first layout. For example, one ideograph with the cursor at 1 switches the
                // layout, then deletes range 0 to 1 and leaves empty text. With the cursor at 0
                // the layout still switches but nothing is deleted.
                if (editable != null && editable.length() > 0) {
                    if (editable.length() == 1) {  //键盘切换
                        changeKeyboard(false);
                    }
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }

                }
            } else {
                // Other codes are cast to one UTF-16 char and inserted at the cursor through the
                // installed filter. matches() needs the whole text inside U+4E00 to U+9FA5, so one
                // ideograph typed into empty text switches layouts, while an ideograph followed by
                // a letter no longer matches and leaves the layout alone.
                editable.insert(start, Character.toString((char) primaryCode));
                if (PlateEditText.this.getText().toString().matches("[\\u4E00-\\u9FA5]")) {
                    changeKeyboard(true);
                }
            }

        }
    };


    /**
     * 按下时将光标移到文本末尾
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Runs on both press and release, so after a tap the cursor sits at the end, where onKey
        // then inserts and deletes.
        PlateEditText.this.setSelection(getText().length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The outside listener hears about the focus change before the popup is shown or hidden.
        if (onSonFocusChange != null) {
            onSonFocusChange.sonOnFocusChange(v, hasFocus);

        }

        if (hasFocus) {
            initDialog();
        } else {
            hideKeyboard();
        }
    }


    //切换键盘
    private void changeKeyboard(boolean showInput) {
        if (showInput) {
            mKeyboardView.setKeyboard(numberKeyboard);
        } else {
            mKeyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * pop is null until initDialog has run, so call this only afterwards.
     */
    public boolean isShow() {
        return pop.isShowing();
    }


    /**
     * Needs the pop that initDialog creates. The isShowing guard stops a repeated focus gain from
     * showing the popup twice.
     */
    public void showKeyboard() {
        if (!pop.isShowing()) {
            hideSoftInputMethod();
             pop.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    public void hideKeyboard() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }


    /**
     * Keeps the activity window's soft input hidden, then turns off show-on-focus through
     * reflection: setShowSoftInputOnFocus from API 16, and setSoftInputShownOnFocus on API 14 and
     * 15. Below 14, or if getMethod finds no such method, the input type is set to TYPE_NULL
     * instead. The other reflection failures are only printed.
     */
    public void hideSoftInputMethod() {
        mActivity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        if (currentVersion >= 16) {
// 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
// 4.0
            methodName = "setSoftInputShownOnFocus";
        }

        if (methodName == null) {
            this.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (NoSuchMethodException e) {
                this.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    public interface OnKeyDissmissListener {
        void onKeyDissmiss();
    }

    private OnKeyDissmissListener onKeyDissmissListener;

    public void setOnKeyDissListener(OnKeyDissmissListener listener) {
        this.onKeyDissmissListener = listener;
    }


    /**
     * Fires on every dismissal of the popup, including the one hideKeyboard makes when focus is
     * lost.
     */
    @Override
    public void onDismiss() {
        if (onKeyDissmissListener != null) {
            onKeyDissmissListener.onKeyDissmiss();
        }
    }


    private OnSonFocusChange onSonFocusChange;

    public void setOnSonFocusChange(OnSonFocusChange onSonFocusChange) {
        this.onSonFocusChange = onSonFocusChange;
    }

    public interface OnSonFocusChange {
        void sonOnFocusChange(View v, boolean hasFocus);
    }

}
