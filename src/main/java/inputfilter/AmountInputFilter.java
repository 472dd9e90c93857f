/*
 * Filters typed or pasted text for a numeric amount field. filter checks the inserted text against
 * a digits-only or digits-and-dot pattern and caps the digits after an existing dot at two. It
 * then parses the text as it would read after the edit and refuses values above maxValue.
 * setupLimitDialog, if called, adds a prompt once the value reaches a limit: a dialog when a
 * listener was given, a toast otherwise.
 */
package inputfilter;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.util2.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import view.dialog.DisplayedDialog;

/**
 * 限制小数点后两位
 * 新建类时构造传入一个double 用来做判断，超过该值时阻止输入
 */

public class AmountInputFilter implements InputFilter {
    private double maxValue;
    private double limit = 0;//达到该值时提示
    private String title;
    private Context context;
    DisplayedDialog dialog;
    boolean enabled = true;//拦截标识
    Pattern pattern;

    /**
     * A true flag compiles the digits-only pattern, so no dot can be entered.
     */
    public AmountInputFilter(double max, boolean flag) {
        if (flag)
            pattern = Pattern.compile("([0-9])*");     //不允许小数点
        else
            pattern = Pattern.compile("([0-9]|\\.)*");     //允许小数点

        this.maxValue = max;
    }

    /**
     * 设置提示的限制值和提示文字，传入监听时用对话框提示
     */
    public void setupLimitDialog(Context context, double limit, String title, RetryListener listener) {
        this.limit = limit;
        this.context = context;
        this.title = title;
        if (listener == null)
            return;
        // The dialog is built once here. Choosing its negative button clears enabled, after which
        // filter shows the title as a toast instead.
        dialog = new DisplayedDialog(this.context)
                .setNegativeButton("我知道了")
                .setPositiveButton("重新输入")
                .setTitle1(title)
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm)
                            listener.onRetry();  //回调重新输入
                        else {
                            enabled = false;  //不再拦截
                        }
                    }
                });
    }

    public interface RetryListener {
        void onRetry();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserting = source.toString();  //获取录入的内容
        String replacedPart = dest.toString();  //获取已经输入好的内容

        if (TextUtils.isEmpty(inserting))  // ""
            return "";

        Matcher matcher = pattern.matcher(source);

        if (replacedPart.contains(".")) {
            if (!matcher.matches()) {
                if (context != null)
                    ToastUtils.showToast(context, "请输入数字");
                return "";
            } else if (".".equals(inserting))   //已经有小数点了 再输入小数点 阻止输入
                return "";

            // Counts characters from the dot to the end of the edit. Typing at the end of "3.14"
            // gives 4 - 1 = 3 and is refused; at the end of "3.1" it gives 2 and is allowed.
            int i = dend - replacedPart.indexOf(".");
            if (i > 2) {
                // 如果需要两位有效位就 大于2，只需要1位 < 2
                return dest.subSequence(dstart, dend);
            }
        } else if (!matcher.matches()) {  //判断是否是数字
            if (context != null)
                ToastUtils.showToast(context, "请输入数字");
            return "";
        } else if (".".equals(inserting) && TextUtils.isEmpty(replacedPart)) {  //还没有数字 先输入小数点 返回""
            return "";
        }
        // The parsed value is the text as it would read after the edit, e.g. "12." and "5" give 12.5.
        double input;
        try {
            input = Double.parseDouble(replacedPart.substring(0, dstart) + inserting + replacedPart.substring(dend));
        } catch (NumberFormatException e) {
            // Refuses text that is not a number, such as "1..2" pasted into an empty field, which
            // passes the pattern but fails to parse.
            return dest.subSequence(dstart, dend);
        }

        //达到限制值时提示
        if (limit != 0 && context != null && title != null && input >= limit) {
            if (dialog != null && enabled)
                dialog.show();
            else
                ToastUtils.showToast(context, title);
        }
        // The comparison is strict, so a value equal to maxValue is accepted.
        if (input > maxValue) {
            return dest.subSequence(dstart, dend); //超过最大值 阻止输入
        }
        // The insertion replaces the selected range.
        return inserting;
    }
}
