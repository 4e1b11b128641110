/*
 * Formats millisecond timestamps as text, in the device zone or in GMT, and tests whether a date
 * matches today by comparing formatted strings.
 */
package app.planting.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static boolean isSameDay(Date date) {
        return isSameDayWithPattern(date, "yyyy-MM-dd");
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        // Zero or negative timestamps return an empty string instead of a formatted epoch date.
        if (timestamp > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = new Date(timestamp);
            return formatter.format(date);
        }
        return "";
    }

    /**
     * The pattern sets the granularity. With "yyyy-MM", any date in the current month counts as a
     * match.
     */
    public static boolean isSameDayWithPattern(Date date, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date).equals(dateFormat.format(new Date()));
    }

    public static String formatTimestampGmt(long timestamp, String pattern) {
        if (timestamp > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Fixed to GMT, so the result can differ by a day from `formatTimestamp` near
            // midnight.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date(timestamp);
            return sdf.format(date);
        }
        return "";
    }
}
