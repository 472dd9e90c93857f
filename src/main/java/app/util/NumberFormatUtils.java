/*
 * Formats a double with exactly two decimals, so 3.14159 gives "3.14" and 2 gives "2.00".
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    public static String formatTwoDecimals(double number){
        DecimalFormat doubleDF = new DecimalFormat("0.00");
        String resultDF = doubleDF.format(number);
        return resultDF;
    }

}
