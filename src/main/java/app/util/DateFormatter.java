package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化: dates as yyyy-MM-dd, times as yyyy-MM-dd HH:mm:ss.
 */
public class DateFormatter {
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date) {
        // A new SimpleDateFormat for each call, because the class is not thread-safe and these
        // methods are static.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * The date as milliseconds. A text that is no date (an ID card valid "长期", long-term) never
     * passes, so it reads as the farthest time.
     */
    public static long parseDate(String date) {
        try {
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    /** The same day one month ago, the default start of a records query. */
    public static String getDefaultFromDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day to the month's length: 31 March minus one month gives 28 or 29
        // February.
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime());
    }

    /** Today, the default end of a records query. */
    public static String getDefaultToDate() {
        return format(new Date());
    }
}
