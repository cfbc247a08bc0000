/*
 * Formats dates as strings using a pattern supplied on each call. Each call builds a new
 * SimpleDateFormat, so no formatter is shared across threads.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, String format) {
        if (date != null) {
            return new SimpleDateFormat(format).format(date);
        }
        // A null date gives an empty string instead of an exception.
        return "";
    }

    public static String formatNow(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 返回当前日期
     */
    public static String formatToday(String format) {
        return formatDate(new Date(), format);
    }

}
