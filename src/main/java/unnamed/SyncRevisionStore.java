package unnamed;

import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * The revision of the last server operation that was applied to the main database, stored with
 * the operations' own transaction so that a restart resumes after it.
 */
public final class SyncRevisionStore {
    private static final SyncRevisionStore instance = new SyncRevisionStore();
    private long revision = -1L;

    public static SyncRevisionStore getInstance() {
        return instance;
    }

    /**
     * An older or equal revision is ignored unless force is set, so the stored revision only moves
     * forward.
     */
    public final synchronized void save(SQLiteDatabase db, long revision, boolean force) {
        if (this.revision < 0L) {
            String stored = SettingDao.getInstance().getSettingFromDb(db, PreferenceKey.APP_LAST_OP_REVISION);
            try {
                this.revision = stored != null ? Long.parseLong(stored) : 0L;
            } catch (NumberFormatException e) {
                this.revision = 0L;
            }
        }
        if (!force && revision <= this.revision) {
            return;
        }
        if (SettingDao.getInstance().saveSetting(db, PreferenceKey.APP_LAST_OP_REVISION, String.valueOf(revision))) {
            this.revision = revision;
        }
    }
}
