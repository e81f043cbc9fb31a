/*
 * Formats epoch milliseconds as a date-time text to the second and measures whole hours between
 * two such texts. A new SimpleDateFormat is made on each call because that class is not
 * thread-safe.
 */
package com.pg.oac.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    // Formats epoch milliseconds as a date-time string to the second
    public static String millis2String(long millis) {
        // Uses the JVM's default time zone.
        return new SimpleDateFormat(PATTERN).format(new Date(millis));
    }

    // Whole hours from start to end, both in millis2String's pattern; negative when end is earlier
    public static int getHourDifference(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        try {
            long difference = format.parse(end).getTime() - format.parse(start).getTime();
            // Integer division truncates toward zero, so 90 minutes gives 1 and minus 90 minutes
            // gives -1.
            return (int) (difference / (60 * 60 * 1000));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
