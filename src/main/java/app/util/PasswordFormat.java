/*
 * Checks a password against one precompiled pattern; null is rejected before matching.
 */
package app.util;

import java.util.regex.Pattern;

/**
 * 登录密码规则: 字母数字组成 (both letters and digits, nothing else), 8-20 characters.
 */
public class PasswordFormat {

    /**
     * The lookaheads reject all-digit and all-letter strings: "12345678" fails, "abc12345" passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");

    public static boolean isValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Gives the same result as isValid.
     */
    public static boolean isValidPassword(String password) {
        return isValid(password);
    }
}
