/*
 * A focus-driven EditText whose own key popup replaces the system input method. Gaining focus runs
 * initDialog, which creates an input filter, two keyboard layouts, a KeyboardView and a bottom
 * PopupWindow on first use, then shows the popup after hiding the soft input. Losing focus
 * dismisses the popup, and both focus and dismissal events go to optional listeners. Key codes
 * from the popup edit the text at the cursor: the second layout appears when the text is one CJK
 * ideograph, and the first returns when the last character is deleted. onDraw paints a fixed label
 * near the left edge on every frame.
 */
package view.platekeyview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class TrailerEditText extends AppCompatEditText implements View.OnFocusChangeListener, PopupWindow.OnDismissListener {

    private Keyboard provinceKeyboard;
    private Keyboard numberKeyboard;
    private PopupWindow pop;
    private KeyboardView mKeyboardView;
    Activity mActivity;

    public TrailerEditText(Context context) {
        super(context);
        setClickable(true);
        // Requires an Activity context. This constructor leaves the focus listener unset, so focus
        // alone does not open the popup for views built with it.
        mActivity = (Activity) context;
    }

    public TrailerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    public TrailerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnFocusChangeListener(this);
        mActivity = (Activity) context;
    }

    /**
     * Only the first call creates the parts, and later calls just show the popup again. The
     * KeyboardView therefore keeps whichever layout was active when it was last dismissed.
     */
    public void initDialog() {

        if (pop == null) {

            InputFilter[] filter = new InputFilter[1];
            filter[0] = new PlateNumberInputFilter(getContext());

            // Overwrites the view's filter array, so this filter applies to every later edit,
            // including the inserts made by onKey.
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
            // An empty BitmapDrawable gives the popup a non-null background that paints nothing.
            pop.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));

        }
        showKeyboard();
        pop.setOnDismissListener(this);

    }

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

            Editable editable = TrailerEditText.this.getText();
            int start = TrailerEditText.this.getSelectionStart();
            // Shift switches only forward, to the second layout, and only when the text is exactly
            // one ideograph.
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                if (TrailerEditText.this.getText().toString().matches("[\\u4E00-\\u9FA5]")) {
                    changeKeyboard(true);
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // Null or empty text makes delete do nothing. The length test sees the text before
                // deletion, so a length of 1 means this key empties it and the first layout
                // returns. The delete itself happens only when the cursor is past position 0.
                if (editable != null && editable.length() > 0) {
                    if (editable.length() == 1) {  //键盘切换
                        changeKeyboard(false);
                    }
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }

                }
            } else {
                // The code becomes one char inserted at the cursor, subject to the filter. The
                // regex must match the whole text: after a first ideograph is inserted into empty
                // text, the text matches and the second layout appears.
                editable.insert(start, Character.toString((char) primaryCode));
                if (TrailerEditText.this.getText().toString().matches("[\\u4E00-\\u9FA5]")) {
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
        // Pressed-state changes on touch down and up move the cursor to the end, so edits from
        // onKey land there.
        TrailerEditText.this.setSelection(getText().length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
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
     * Throws NullPointerException if pop has not yet been created by initDialog.
     */
    public boolean isShow() {
        return pop.isShowing();
    }


    /**
     * The popup is shown only when not already visible, and the soft input is suppressed before it
     * appears.
     */
    public void showKeyboard() {
        if (!pop.isShowing()) {
            hideSoftInputMethod();

            pop.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }


    /**
     * Unlike showKeyboard, this tolerates a null pop, which is the case when focus is lost before
     * initDialog has ever run.
     */
    public void hideKeyboard() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }


    /**
     * Holds back the soft input in layers. First it sets the window's soft input mode. Then it
     * calls the show-on-focus setter chosen by API level and found by reflection, or it sets the
     * input type to TYPE_NULL when the level is under 14 or the setter is missing. Access and
     * invocation failures are only printed and have no fallback.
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
     * Runs for any dismissal, whether it comes from hideKeyboard on focus loss or from another
     * dismiss call on the popup.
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setTextSize(30);  //设置文字大小
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true); //消除锯齿

        // The label starts 2 pixels from the left and ignores the view's padding. Its baseline
        // sits 5 pixels below the vertical middle, so a height of 100 puts the baseline at y 55.
        canvas.drawText("挂.", 2,(getHeight()/2+5),paint);
        // This second super.onDraw paints the field's own content again, on top of the label.
        super.onDraw(canvas);
    }
}
