package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the paid-call screens: a call's date is kept as its time in milliseconds (as text, the
 * way the call history stores it), and shown in the user's date format.
 */
public final class CallDateFormatter {

    private CallDateFormatter() {
    }

    /** The current time, as a call's date is stored. */
    public static String getCurrentDate() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String formatDate(long timeMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeMillis));
    }

    /** Compares two days, ignoring the time of day: negative when a is the earlier day. */
    public static int compare(Calendar a, Calendar b) {
        int byYear = a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        return byYear != 0 ? byYear : a.get(Calendar.DAY_OF_YEAR) - b.get(Calendar.DAY_OF_YEAR);
    }
}
