/*
 * Allows a new friend sync with a social platform only while the running flag is clear.
 * startSyncWithRetry claims the flag and creates a SyncSession, whose PagedRequest fetches the
 * friend map. The result comes back through WeakSyncCallback, which calls performSync and then
 * onSessionFinished to clear the session and the flag. performSync diffs the fetched friends
 * against the database, reports progress at fixed points, resolves names for the changes, and
 * applies them in one transaction before recording the sync time.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SnsSyncManager {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile SnsSyncManager instance;
    /**
     * Replaced by each runSync. Cleared by cancelSync, or when this same session finishes.
     */
    private SyncSession currentSession;
    private final AtomicBoolean running;

    private SnsSyncManager() {
        this.running = new AtomicBoolean(false);
    }

    public static final SnsSyncManager getInstance() {
        if (instance == null) {
            synchronized (SnsSyncManager.class) {
                if (instance == null) {
                    instance = new SnsSyncManager();
                }
            }
        }
        return instance;
    }

    public final void startSync(SnsPlatform snsIdType, String snsAccessToken, SyncCallback callback)
            throws SyncBusyException {
        // Opens the main database on the calling thread first, so any pending upgrade has run
        // before the sync starts.
        DatabaseManager.getWritable(DbType.MAIN);
        this.startSyncWithRetry(snsIdType, snsAccessToken, callback);
    }

    public final void startSyncWithRetry(SnsPlatform snsIdType, String snsAccessToken, SyncCallback callback)
            throws SyncBusyException {
        if (snsIdType == null || snsAccessToken == null) {
            throw new IllegalArgumentException("snsIdType or snsAccessToken is null");
        }
        // Only one caller can switch the flag from false to true. Any other start gets
        // SyncBusyException until the flag is cleared.
        if (!this.running.compareAndSet(false, true)) {
            throw new SyncBusyException();
        }
        // A cancellation thrown while starting the fetch is retried once. A second cancellation
        // clears the flag and returns without throwing.
        while (true) {
            try {
                runSync(snsIdType, snsAccessToken, callback);
                return;
            } catch (CanceledSynchronizationException e) {
                try {
                    runSync(snsIdType, snsAccessToken, callback);
                    return;
                } catch (CanceledSynchronizationException retry) {
                    this.running.set(false);
                    return;
                }
            }
        }
    }

    /**
     * Marks the session cancelled, suppresses its pending progress and stops its request, then
     * clears the flag so a new sync can start immediately.
     */
    public final void cancelSync() {
        if (this.currentSession != null) {
            this.currentSession.cancel();
            this.currentSession = null;
        }
        this.running.set(false);
    }

    private final void runSync(SnsPlatform snsIdType, String snsAccessToken, SyncCallback callback)
            throws CanceledSynchronizationException {
        this.currentSession = new SyncSession(snsIdType, snsAccessToken, callback);
        this.currentSession.worker.fetch(this.currentSession.progress,
                new WeakSyncCallback(this.currentSession));
    }

    final void onSessionFinished(SyncSession session) {
        // Only a session that is still current clears the state, so a late result from a replaced
        // or cancelled session does not end a newer sync.
        if (session != null && this.currentSession == session) {
            this.currentSession = null;
            this.running.set(false);
        }
    }

    /**
     * Cancellation is checked before the diff and again before the name lookup. After that point
     * the run continues to the end even if cancel is called.
     */
    static void performSync(SyncSession session, Map snsFriends)
            throws CanceledSynchronizationException {
        ensureNotCancelled(session);
        session.progress.reportStart();
        List changes = ContactDiffer.computeChanges(session.snsIdType, snsFriends);
        // Forward the count of new friends to the WorkCallback (if callback implements it)
        if (session.progress.hasWorkCallback()) {
            int addCount = 0;
            Iterator it = changes.iterator();
            while (it.hasNext()) {
                ContactModification c = (ContactModification) it.next();
                if (c.type == ModificationType.ADD) {
                    addCount++;
                }
            }
            // For example, three ADD changes and one REMOVE pass 3 to the work callback.
            session.progress.setProgress(addCount);
        }
        ensureNotCancelled(session);
        session.progress.reportMiddle();
        // Returns names keyed by SNS user id for the changed friends. The writes below look them
        // up by each entry's user id.
        Map resolvedNames = session.worker.fetchAll(session.progress, changes);
        session.progress.reportEnd();
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        // Every insert, update and delete commits together, or none of them do if any step throws.
        DatabaseManager.beginTransaction(db);
        try {
            // One timestamp serves the whole batch, so every row written in this sync carries the
            // same time.
            long timestamp = System.currentTimeMillis();
            Iterator it = changes.iterator();
            while (it.hasNext()) {
                ContactModification change = (ContactModification) it.next();
                if (change != null && change.type != null) {
                    SnsFriend entry = change.snsFriend;
                    switch (change.type) {
                        case ADD:
                            FriendDao.insertFriend(db, session.snsIdType, entry.snsUserId,
                                    (String) resolvedNames.get(entry.snsUserId),
                                    entry.snsUserName, timestamp);
                            break;
                        case MODIFY:
                            break;
                        // Deletes this platform's row for the user id. An empty user id or a
                        // missing platform deletes nothing. The continue skips the shared update
                        // that follows the switch.
                        case REMOVE: {
                            SnsPlatform idType = session.snsIdType;
                            String friendName = entry.snsUserId;
                            if (!StringUtils.isEmpty(friendName) && idType != null) {
                                StringBuilder where = new StringBuilder();
                                where.append(FriendColumns.OWNER.name).append("=? ");
                                where.append(" AND ").append(FriendColumns.USER_ID.name).append("=? ");
                                db.delete("sns_friends", where.toString(),
                                        new String[]{String.valueOf(idType.getValue()), friendName});
                            }
                            continue;
                        }
                        default:
                            continue;
                    }
                    // Added and modified entries both get the resolved name and sort key written
                    FriendDao.updateFriend(db, session.snsIdType, entry.snsUserId,
                            (String) resolvedNames.get(entry.snsUserId),
                            true, entry.snsUserName, true, timestamp);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Reached only after the transaction has committed, so a failed write never records a sync
        // time.
        SnsSettings.getInstance();
        SnsSettings.setLastSyncedTime(session.snsIdType, System.currentTimeMillis());
    }

    private static void ensureNotCancelled(SyncSession session) throws CanceledSynchronizationException {
        if (session.cancelled) {
            throw new CanceledSynchronizationException();
        }
    }
}
