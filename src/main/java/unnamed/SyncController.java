package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Remembers when the last batch of server operations was fully received, so a new process
 * starts from the saved time; the fetch scheduler then plans the next fetch.
 */
public final class SyncController {

    private static final String PREFS = "sync_controller";

    private static final String KEY_LAST_RECEIVED = "last_received";

    private static final SyncController instance = new SyncController();

    private long lastReceived = 0L;

    private SyncController() {
    }

    public static SyncController getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void restore() {
        lastReceived = prefs().getLong(KEY_LAST_RECEIVED, 0L);
    }

    public synchronized void onReceiveFinished() {
        lastReceived = System.currentTimeMillis();
        prefs().edit().putLong(KEY_LAST_RECEIVED, lastReceived).apply();
        ScheduledFetchManager.getInstance().onReceiveOpProcessorFinished();
        SettingsStore.getInstance().pollOnInBackground();
    }

    public synchronized long getLastReceived() {
        return lastReceived;
    }
}
