/*
 * Keeps the phone field's text spaced as digits are typed or deleted, by rewriting the whole text
 * after each change.
 */
package view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框: shows the number as 3-4-4 digits (138 0013 8000); getPhoneText gives the digits
 * alone.
 */
public class EditTextPhone extends AppCompatEditText {

    public EditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed first, so an edit that shifts digits is re-spaced from
                // scratch.
                String digits = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before the 4th and 8th digits: "13800138000" becomes "138 0013
                    // 8000".
                    if (i == 3 || i == 7) {
                        spaced.append(' ');
                    }
                    spaced.append(digits.charAt(i));
                }
                // Rewriting the text calls this again; it stops once the spacing is right.
                if (!spaced.toString().equals(s.toString())) {
                    s.replace(0, s.length(), spaced);
                }
            }
        });
    }

    /**
     * What callers should send, as getText still holds the spaces.
     */
    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }
}
