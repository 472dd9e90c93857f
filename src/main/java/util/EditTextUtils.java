/*
 * Turns an EditText's search key and hardware Enter into one callback.
 */
package util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextUtils {

    /**
     * Gives the field a search key on the soft keyboard; that key, or Enter, calls the listener.
     */
    public static void setOnKeyboardSearchListener(EditText editText, final OnKeyboardSearchListener listener) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter sends both a down and an up event, so only ACTION_DOWN counts,
                // and one press calls the listener once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onClick();
                    // true marks the action as handled.
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnKeyboardSearchListener {
        void onClick();
    }
}
