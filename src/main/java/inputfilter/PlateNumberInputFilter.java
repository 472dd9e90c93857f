package inputfilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import app.util2.ToastUtils;

import java.util.regex.Pattern;

/**
 * Checks each typed character against the rule for its plate position. The position is the
 * insertion start plus the character's index inside the insertion, so pasting several characters
 * checks each one at its final place.
 */
public class PlateNumberInputFilter implements InputFilter {
    /**
     * Pattern for the first position: the listed Chinese characters or uppercase letters.
     */
    String provinceRegex = "([京津冀鲁晋蒙辽吉黑沪苏浙皖闽赣豫湘粤桂渝川贵云藏陕甘青琼宁港澳台A-Z^IO])*";//单位位数位仅包括大写英文字母和特定汉字
    /**
     * Pattern for the second position: uppercase letters only.
     */
    String letterRegex = "([A-Z^IO])*";//单位位数位仅为大写英文字母
    /**
     * Pattern for positions three to six: uppercase letters or digits.
     */
    String alnumRegex = "([A-Z0-9^IO])*";//单位位数位仅为大写英文字母或数字
    /**
     * Pattern for the seventh position, which also allows the listed Chinese characters.
     */
    String alnumSpecialRegex = "([A-Z0-9挂学警港澳^IO])*";//单位位数位仅为大写英文字母或数字或特定汉字
    String errorMessage = "您输入的内容格式有误";//车牌号异常提示信息
    Context context;

    public PlateNumberInputFilter(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inserting = source.toString();//获取一次新增的字符串

        String replacedPart = dest.toString();
        // An empty source is a deletion, and returning "" lets it go through.
        if (TextUtils.isEmpty(inserting)) {  // ""
            return "";
        } else if ("" == inserting)
            return "";


        Log.i("PlateFilter", "filter: " + replacedPart);//获取已有的字符串
        Log.i("PlateFilter", "filter1: " + inserting);//获取新增的字符串
        if (replacedPart.length() - (dend - dstart) + inserting.length() > 7) {
            ToastUtils.showToast(context, errorMessage);
            return dest.subSequence(dstart, dend);
        }
        //按照文件上的格式进行过滤
        switch (dstart) {
            // Inserting at the start allows up to seven characters at once, with index j mapped straight
            // to plate position j+1.
            case 0: //第一位，可用特定汉字或大写英文
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0) {//第一位，可用特定汉字或大写英文
                        if (!Pattern.matches(provinceRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 1) {//第二位，仅可用大写英文字母
                        if (!Pattern.matches(letterRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 2 || j == 3 || j == 4 || j == 5) {//第三、四、五、六位，可用大写英文和数字
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 6) {//第七位，可用大写英文和数字和特定汉字
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after the first character, index 0 is the second position and index 5 is the
            // seventh.
            case 1://第二位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0) {
                        if (!Pattern.matches(letterRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 1 || j == 2 || j == 3 || j == 4) {
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 5) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after two characters, indexes 0 to 3 are positions three to six and index
            // 4 is the seventh.
            case 2://第三位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0 || j == 1 || j == 2 || j == 3) {
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 4) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after three characters, index 3 is the seventh position.
            case 3://第四位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0 || j == 1 || j == 2) {
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 3) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after four characters, index 2 is the seventh position.
            case 4://第五位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0 || j == 1) {
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 2) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after five characters, index 1 is the seventh position.
            case 5://第六位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0) {
                        if (!Pattern.matches(alnumRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else if (j == 1) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after six characters, only index 0, the seventh position, is checked
            // here.
            case 6://第七位
                for (int j = 0; j < inserting.length(); j++) {
                    if (j == 0) {
                        if (!Pattern.matches(alnumSpecialRegex, inserting.substring(j, j + 1))) {
                            ToastUtils.showToast(context, errorMessage);
                            return "";
                        }
                    } else {
                        ToastUtils.showToast(context, errorMessage);
                        return "";
                    }
                }
                break;
            // Inserting after seven or more characters is refused and the replaced range is
            // returned unchanged.
            default://超出范围
                ToastUtils.showToast(context, errorMessage);
                return dest.subSequence(dstart, dend);
        }
        // The insertion has passed every check, so it replaces the selected range.
        return inserting;
    }
}


/**
 * 第一位，可用特定汉字或大写英文
 * 第二位，仅可用大写英文字
 * 第三、四、五、六位，可用大写英文和数字
 * 第七位，可用大写英文和数字和特定汉字
 */
