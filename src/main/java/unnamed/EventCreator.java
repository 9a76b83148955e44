package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;

/**
 * Opens the calendar app to create an event starting at the given time.
 */
public final class EventCreator {

    private EventCreator() {
    }

    public static void start(Activity activity, int requestCode, long beginTime, boolean allDay) {
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay);
        activity.startActivityForResult(intent, requestCode);
    }
}
