package util;

/**
 * Character helpers.
 */
public class utils {

    /**
     * The characters of chars from start on, as a String.
     */
    public static String chars2String(char[] chars, int start) {
        // start must lie in 0..chars.length; for example, "abc" from 1 gives "bc".
        return new String(chars, start, chars.length - start);
    }
}
