package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The full friend sync that BuddySyncManager.start queues: the address book's contacts are
 * compared with the versions synced last time, the changes are sent, and the links of the
 * accepted ones are stored. The session's task hears the end, and the session is released either
 * way.
 */
final class StartSyncRunnable implements Runnable {
    final BuddySyncManager manager;
    private final BuddySyncManager.SyncSession session;
    private final boolean enableNotification;

    StartSyncRunnable(BuddySyncManager manager, BuddySyncManager.SyncSession session, boolean enableNotification) {
        this.manager = manager;
        this.session = session;
        this.enableNotification = enableNotification;
    }

    @Override
    public final void run() {
        SyncCallback task = this.session.task;
        try {
            SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
            Map versions = loadAddressBookVersions();
            // Each synced contact is stored with the version it was sent at.
            Map rowIds = versions;
            List diffs = BuddySyncManager.computeDiff(ContactLinkDao.loadVersions(database), versions, false, true);
            this.manager.checkCancelled(this.session);
            Set readyIds = this.manager.syncEntries(this.session, diffs, this.enableNotification);
            BuddySyncManager.applyChanges(readyIds, diffs, rowIds);
            AppPrivacySettings.setLastSyncedTime(System.currentTimeMillis());
            if (task != null) {
                task.setResultCount(readyIds.size());
                task.onComplete();
            }
        } catch (Exception e) {
            if (task != null) {
                task.onError(e);
            }
        } finally {
            this.manager.release(this.session);
        }
    }

    /** Raw contact id to its version, for every address book contact that is not deleted. */
    private static Map loadAddressBookVersions() {
        Map versions = new HashMap();
        Cursor cursor = ApplicationHolder.getApplication().getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[] {ContactsContract.RawContacts._ID, ContactsContract.RawContacts.VERSION},
                ContactsContract.RawContacts.DELETED + "=0", null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    versions.put(String.valueOf(cursor.getLong(0)), Integer.valueOf(cursor.getInt(1)));
                }
            } finally {
                cursor.close();
            }
        }
        return versions;
    }
}
