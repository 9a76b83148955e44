package jp.quatenex.line.barato.util;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import unnamed.StringResourceIds;

/**
 * The time of a list row: the clock time for today, "yesterday" for the day before, and the date
 * for anything older.
 */
public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** The given fallback when there is no date. */
    public static String formatTime(Context context, Date date, String fallback) {
        if (date == null) {
            return fallback;
        }
        Calendar when = Calendar.getInstance();
        when.setTime(date);
        Calendar day = Calendar.getInstance();
        if (isSameDay(when, day)) {
            return android.text.format.DateFormat.getTimeFormat(context).format(date);
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(when, day)) {
            return context.getString(StringResourceIds.call_history_time_yesterday);
        }
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
