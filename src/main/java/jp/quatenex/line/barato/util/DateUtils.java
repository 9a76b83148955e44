package jp.quatenex.line.barato.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time helpers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Today's date as "yyyyMMdd" in the device's time zone. */
    public static String getTodayString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
