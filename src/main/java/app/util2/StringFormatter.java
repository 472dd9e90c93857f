/*
 * Static helpers that turn missing or "null" values into display strings, format numbers to two
 * decimals, and validate form input. Validation failures show a centered toast through ToastUtils
 * using the global Constant.mContext. Each check method returns true when the input fails, so
 * callers stop on true.
 */
package app.util2;

import android.text.TextUtils;
import android.widget.EditText;

import http.utils.Constant;

import java.text.DecimalFormat;
import java.util.HashMap;

public class StringFormatter {

    private static String result;

    /**
     * A missing key, a null value or the text "null" gives "".
     */
    public static String getString(HashMap<String, Object> map, String key) {
        if (map.containsKey(key)) {
            // String.valueOf turns a null value into the text "null", which is why that text is
            // treated as empty below.
            String s = String.valueOf(map.get(key));
            if (s == null || s.length() == 0 || s.equals("null")) {
                result = "";
            } else {
                result = s;
            }
        } else {
            result = "";
        }

        return result;
    }

    public static String orEmpty(String string) {
        if (string == null || string.length() == 0 || string.equals("null")) {
            result = "";
        } else {
            result = string;
        }
        return result;
    }

    //双精度浮点 小数点后两位
    public static String formatPrice(String string) {
        String result;
        // Non-numeric text reaches parseDouble and throws NumberFormatException. Example: "3.456"
        // formats to "3.46" and "5" to "5.00".
        if (TextUtils.isEmpty(string) || string == null || string.equals("null")) {
            result = "0.00";
        } else {
            double res = Double.parseDouble(string);
            result = new DecimalFormat("0.00").format(res);
        }
        return result;
    }

    //金钱双精度浮点 小数点后两位
    public static String formatMoney(double string) {
        String result = new DecimalFormat("0.00").format(string);
        return result;
    }

    //双精度浮点 小数点后两位
    public static String formatPriceYuan(String string) {
        String result;
        // Same parsing and rounding as formatPrice, with the unit suffix added in both branches.
        if (TextUtils.isEmpty(string) || string == null || string.equals("null")) {
            result = "0.00元";
        } else {
            double res = Double.parseDouble(string);
            result = new DecimalFormat("0.00").format(res) + "元";
        }
        return result;
    }

    /**
     * 判断空，为空时以hint提示
     */
    public static boolean checkEmpty(EditText editText) {
        // The field's hint text doubles as the error message.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToastFull(Constant.mContext, "", editText.getHint().toString(), -1);
            return true;
        }
        return false;
    }

    /**
     * 判断空，为空时提示message
     */
    public static boolean checkEmptyWithMessage(EditText editText,String message) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToastFull(Constant.mContext, "", message, -1);
            return true;
        }
        return false;
    }
    /**
     * 判断空，为空时提示message
     */
    public static boolean checkEmptyText(String text,String message) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastFull(Constant.mContext, "", message, -1);
            return true;
        }
        return false;
    }
    /**
     * 检查支付密码
     */
    public static boolean checkPayPassword(String pass, String message) {
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToastFull(Constant.mContext, "", message, -1);
            return true;
        } else if (pass.length() < 6) {
            ToastUtils.showToastFull(Constant.mContext, "", "支付密码为6位数字", -1);
            return true;
        }
        return false;
    }

    /**
     * 判断是否一致，不一致时提示message
     */
    public static boolean checkEquals(String first,String second,String message) {
        // first must not be null; a null second counts as unequal.
        if(!first.equals(second)){
            ToastUtils.showToastFull(Constant.mContext, "", message, -1);
            return true;
        }
        return false;
    }
}
