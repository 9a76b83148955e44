package com.linecorp.linepay.util;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Remembers the date of the newest pay history entry the user was told about, and whether he has
 * looked at it, for the main screen's NEW mark.
 */
public final class HistoryMarkPreference
{
    private static final String LAST_DATE = "history_mark_last_date";
    private static final String CHECKED = "history_mark_checked";

    private HistoryMarkPreference()
    {
    }

    private static SharedPreferences preferences()
    {
        return ApplicationHolder.getApplication().getSharedPreferences("linepay", Context.MODE_PRIVATE);
    }

    public static long getLastDate()
    {
        return preferences().getLong(LAST_DATE, 0L);
    }

    public static void setLastDate(long date)
    {
        preferences().edit().putLong(LAST_DATE, date).apply();
    }

    public static boolean isChecked()
    {
        return preferences().getBoolean(CHECKED, false);
    }

    public static void setChecked(boolean checked)
    {
        preferences().edit().putBoolean(CHECKED, checked).apply();
    }
}
