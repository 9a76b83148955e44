package jp.quatenex.line.barato.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.access.remote.PushMessageForWatch;

import unnamed.PushHistoryManager;

/**
 * Registers the device's push tokens with the server through PushRegistrar, remembers the
 * registration id and whether push is wanted, and serves the received pushes, which
 * PushHistoryManager keeps, to the watch.
 */
public final class PushManager {

    private static final String PREFS = "push_manager";

    private static final PushManager instance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- registration

    /** Registers the tokens when push is enabled and they are not registered yet (or forced). */
    public void start(final Context context, final boolean force) {
        if (!isPushEnabled()) {
            return;
        }
        if (force || PushRegistrar.needsRegistration()) {
            PushRegistrar.registerTokens(context, false);
        }
    }

    public void start(final boolean force) {
        start(ApplicationHolder.getApplication(), force);
    }

    /** Registers again after the server's notification settings changed. */
    public void requestSync(final boolean force) {
        start(force);
    }

    /** Stops scheduled registration retries. */
    public void shutdown() {
        PushScheduler.getInstance().cancelAll();
    }

    public static void stop() {
        instance.shutdown();
    }

    /** Forgets the registration state, so the next start registers from scratch. */
    public static void initialize() {
        PushRegistrar.reset();
    }

    public static void unregister(final Context context) {
        stop();
        PushRegistrar.reset();
        setRegistrationId(null);
    }

    public static void setRegistrationId(final String registrationId) {
        if (registrationId == null) {
            prefs().edit().remove("registration_id").apply();
        } else {
            prefs().edit().putString("registration_id", registrationId).apply();
        }
    }

    public static String getRegistrationId() {
        return prefs().getString("registration_id", null);
    }

    /** Stores a new token from the push service; null drops the stored one. */
    public static void updateToken(final String token) {
        setRegistrationId(token);
    }

    public void setPushEnabled(final boolean enabled) {
        prefs().edit().putBoolean("enabled", enabled).apply();
        if (enabled) {
            start(true);
        } else {
            shutdown();
        }
    }

    public boolean isPushEnabled() {
        return prefs().getBoolean("enabled", true);
    }

    /** For the test menu: the registrar's status, state and tokens. */
    public static String getStatusText() {
        return "status=" + PushRegistrar.getStatus() + ", state=" + PushRegistrar.getState() + "\n"
                + PushRegistrar.dumpRegisteredTokens();
    }

    // ---- received pushes, for the watch

    public int getPushCount() {
        Cursor cursor = PushHistoryManager.getInstance().queryCursor();
        try {
            return cursor == null ? 0 : cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The push at index (newest first), or null when there is none. */
    public PushMessageForWatch getPushMessage(final Context context, final int index) {
        Cursor cursor = PushHistoryManager.getInstance().queryCursor();
        try {
            if (cursor == null || !cursor.moveToPosition(index)) {
                return null;
            }
            long received = cursor.getLong(cursor.getColumnIndexOrThrow("receive_time"));
            return new PushMessageForWatch(cursor.getString(cursor.getColumnIndexOrThrow("content")), received,
                    DateFormat.getTimeFormat(context).format(received),
                    cursor.getString(cursor.getColumnIndexOrThrow("sender_mid")));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void clearPushMessages() {
        PushHistoryManager.getInstance().flush();
    }
}
