package cn.jalmerel.policyexpress.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of replies for display.
 */
public class DateUtils {
    /** Below this an epoch time is taken as seconds, from it on as milliseconds. */
    private static final long SECONDS_LIMIT = 100000000000L;

    /** "yyyy-MM-dd HH:mm:ss" of an epoch time in seconds or milliseconds. */
    public static String parseYYmmSS(long time) {
        long millis = time < SECONDS_LIMIT ? time * 1000 : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
