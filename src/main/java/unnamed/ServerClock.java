package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * Where the app stands against the server: the revision of the last operation it applied, the
 * difference between the server's clock and the device's, and the time of the last call push it
 * handled.
 */
public final class ServerClock {

    private static final ServerClock instance = new ServerClock();

    /** Server time minus device time, in ms. */
    private volatile long offset;
    /** The revision the server side of the account has reached, when known. */
    private volatile long remoteRevision;

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return instance;
    }

    /** The revision of the last operation applied. */
    public final long getRevision() {
        return SettingDao.getInstance().getLongSetting(PreferenceKey.APP_LAST_OP_REVISION, 0L);
    }

    public final long now() {
        return getRevision();
    }

    /** Stores revision when it is newer, or always with force. */
    public final synchronized void update(SQLiteDatabase db, long revision, boolean force) {
        if (force || revision > getRevision()) {
            SettingDao.getInstance().saveSetting(db, PreferenceKey.APP_LAST_OP_REVISION, String.valueOf(revision));
        }
    }

    public final synchronized void updateRemote(long revision, boolean force) {
        if (force || revision > remoteRevision) {
            remoteRevision = revision;
        }
    }

    /** Sets the revision to the given one, as the test menu asks. */
    public final void sync(SQLiteDatabase db, long revision, boolean force) {
        update(db, revision, force);
    }

    public final long getOffset() {
        return offset;
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public final long getCurrentTime() {
        return currentTimeMillis();
    }

    /** The time of the last call push handled; a push not newer than it is a repeat. */
    public static long getLastTime() {
        return SettingDao.getInstance().getLongSetting(PreferenceKey.PUSH_LAST_VOIP_TIMESTAMP, 0L);
    }

    public static void setLastTime(long time) {
        SettingDao.getInstance().saveLongSetting(PreferenceKey.PUSH_LAST_VOIP_TIMESTAMP, time);
    }
}
