/*
 * Two constructors set up separate roles: the public one fills targetId, type and syncMode for
 * execute(), and the private one, reached through forAll and forPlatform, fills syncKind, the
 * callback and the in-progress flag used by run(). run() queues a DatabaseTask on the main
 * writable database as a step of a TaskFuture, waits, and records a timeout, an interruption or an
 * AlreadySynchronizingException as the future's exception. Its finally block clears the
 * in-progress flag whatever the wait's outcome.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.AppConfig;

import jp.quatenex.line.barato.service.push.PushManager;

/**
 * Force-sync task that refreshes one report category and always returns null; categories with no
 * case do nothing. Built by forAll or forPlatform instead, it is the contact sync that run()
 * carries out on a background thread (all contacts, or one SNS platform's).
 */
public class SyncTask extends QueueTask implements Runnable
{

    static final String TAG = SyncTask.class.getSimpleName();
    private final long targetId;
    private final ReportCategory type;
    private final SyncAction syncMode;
    /**
     * 0 from the public constructor, 1 from forAll, 2 from forPlatform.
     */
    final int syncKind;
    /**
     * Null for the public constructor; run() sets it to false on exit.
     */
    private final AtomicBoolean inProgress;
    private final SyncCallback request;
    SnsPlatform platform;
    String key;
    /**
     * Only forAll sets clearAll; forceClear keeps forAll's clearOnSuccess argument and stays false
     * for the other builders.
     */
    boolean clearAll;
    boolean forceClear = false;

    public SyncTask(long l, ReportCategory reportcategory, SyncAction syncaction)
    {
        super(-1, SyncType.FORCE_SYNC);
        targetId = l;
        type = reportcategory;
        syncMode = syncaction;
        syncKind = 0;
        inProgress = null;
        request = null;
    }

    private SyncTask(int syncKind, SyncCallback request, AtomicBoolean inProgress)
    {
        super(-1, SyncType.SYNC_CONTACT);
        targetId = -1L;
        type = null;
        syncMode = null;
        this.syncKind = syncKind;
        this.request = request;
        this.inProgress = inProgress;
    }

    public static final SyncTask forAll(SyncCallback request, AtomicBoolean inProgress, boolean clearOnSuccess)
    {
        SyncTask i = new SyncTask(1, request, inProgress);
        i.clearAll = true;
        i.forceClear = clearOnSuccess;
        return i;
    }

    public static final SyncTask forPlatform(SnsPlatform platform, String key, SyncCallback request, AtomicBoolean inProgress)
    {
        SyncTask i = new SyncTask(2, request, inProgress);
        i.platform = platform;
        i.key = key;
        return i;
    }

    @Override
    public final void run()
    {
        TaskFuture f = new TaskFuture(this.request, 2);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        try {
            // An AlreadySynchronizingException from this block is stored in the future like the
            // other failures.
            TaskQueue.getInstance().add(f.createStep(0.5F, new DatabaseTask(this, f, db)));
            try {
                // If the future is still incomplete when await returns, a SyncTimeoutException is
                // stored as its failure.
                f.await(TimeUnit.SECONDS);
                if (!f.isCompleted()) {
                    f.setException(new SyncTimeoutException());
                }
            } catch (InterruptedException e) {
                f.setException(e);
            }
        } catch (AlreadySynchronizingException e) {
            f.setException(e);
        } finally {
            this.inProgress.set(false);
        }
    }

    @Override
    public final Object execute()
    {
        // The instance is not kept; the updates below are static calls.
        AccountSettingsUpdater.getInstance();
        switch(type)
        {
        case PROFILE:
            AccountSettingsUpdater.updateAccountSnapshot(targetId);
            break;
        case SETTINGS:
            AccountSettingsUpdater.updateSettingsSnapshot(targetId);
            // Only a SETTINGS update with SyncAction.SYNC marks the app config for refresh.
            if(syncMode == SyncAction.SYNC)
                AppConfig.setNeedsRefresh(true);
            break;
        case NOTIFICATION:
            PushManager.getInstance().requestSync(true);
            break;
        case OPS:
            {
                // OPS pushes the session revision to the server clock with the main database, and
                // also remotely when extended sync is on.
                long revision = AccountManager.getSession().getRevision();
                ServerClock.getInstance().update(DatabaseManager.getWritable(DbType.MAIN), revision, true);
                if(SettingsStore.getInstance().extendedSyncEnabled)
                    ServerClock.getInstance().updateRemote(revision, true);
                break;
            }
        case ADDRESS_BOOK:
            // The address book sync runs asynchronously, so execute returns null before it
            // finishes.
            BackgroundRunner.getInstance().runAsync(new AddressBookSyncTask());
            break;
        default:
            break;
        }
        return null;
    }

}
