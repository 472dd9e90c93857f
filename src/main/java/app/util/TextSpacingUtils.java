/*
 * Pads text with scaled full-width spaces between its characters so that it spans the width of a
 * given number of characters.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

public class TextSpacingUtils {

    /**
     * 在字符间插入按比例缩放的全角空格，使文字撑满指定字数宽度
     */
    public static SpannableStringBuilder addCharSpacing(String text, int width) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(text)) {
            char[] chars = text.toCharArray();
            int len = chars.length;
            // Null or empty text gives an empty builder. One character, or text already at or
            // beyond width, is appended unchanged.
            if (len < width && len != 1) {
                // Three characters into width 4 gives (4-3)/2 = 0.5, so each of the two gaps is
                // half a full-width space, one character in total. Two characters into width 4
                // gives 2.0.
                float diff = (width - len) / (float) (len - 1);
                for (int i = 0; i < len; i++) {
                    spanStr.append(chars[i]);
                    if (i != len - 1) {
                        SpannableString ss = new SpannableString("\u3000");
                        ss.setSpan(new ScaleXSpan(diff), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.append(ss);
                    }
                }
            } else {
                spanStr = spanStr.append(text);
            }
        }
        return spanStr;
    }
}
