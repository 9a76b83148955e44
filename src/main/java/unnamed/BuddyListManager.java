/*
 * Keeps the locally stored friend list in line with the server. syncList asks the client for the
 * contacts of the given mids and leaves the reply to a ContactsFetchCallback. syncBatches requests
 * contacts 100 mids at a time, one request after another, and then applyRemovals deletes the
 * stored friends of the task's status that the server did not report. syncOne wraps this in a
 * blocking call, and cancel only sets the cancelled flag on the current task, if there is one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * 서버에 등록된 친구 정보를 이용하여 로컬 친구 목록을 동기화한다.
 */
public class BuddyListManager {
    private static volatile BuddyListManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the lock is taken only while it is still null.
     */
    public static final BuddyListManager getInstance() {
        if (instance == null) {
            synchronized (BuddyListManager.class) {
                if (instance == null) {
                    instance = new BuddyListManager();
                }
            }
        }

        return instance;
    }

    private BuddyListManager() {
    }

    final AtomicBoolean running = new AtomicBoolean(false);
    BuddyListTask task;

    public final void cancel() {
        if (task != null) {
            task.cancelled = true;
        }
    }

    private final static int capabilityMask = ContactFlag.BUDDY.mask;

    /**
     * Blocks until the task completes, then rethrows TException and ServiceException as they
     * are and wraps any other error in RuntimeException.
     */
    public static void syncOne(String mid) throws ServiceException, TException {
        // pass is both the callback handed to sync and the object this thread then waits on.
        WaitableTask pass = new WaitableTask(null);
        getInstance().sync(pass, mid);
        pass.waitForCompletion();

        Exception error = pass.getError();
        if (error != null) {
            if (error instanceof TException) {
                throw (TException)error;
            } else if (error instanceof ServiceException) {
                throw (ServiceException)error;
            } else {
                throw new RuntimeException(error);
            }
        }
    }

    public final void sync(SyncCallback task, String... mids) {
        syncList(task, Arrays.asList(mids));
    }

    public final void syncList(SyncCallback task, List list) {
        // A null or empty list sends no request and completes the callback at once.
        if (list == null || list.size() == 0) {
            if (task != null) {
                task.onComplete();
            }
            return;
        }

        AccountManager.getDefaultClient().getContacts(list, new ContactsFetchCallback(this, list, task));
    }

    static final void syncBatches(List rawIds, BuddyListTask task) {
        try {
            List<List<String>> batches = new ArrayList<List<String>>();

            List<String> batch = new ArrayList<String>();
            // Splits the ids into batches of 100; for example 250 ids become batches of 100, 100
            // and 50.
            for (String mid: (List<String>) rawIds) {
                batch.add(mid);
                if (batch.size() >= 100) {
                    batches.add(batch);
                    batch = new ArrayList<String>();
                }
            }
            if (batch.size() > 0) {        
                batches.add(batch);
            }

            task.onStart();

            AtomicReference<Exception> error = new AtomicReference<Exception>();

            // Each batch gets its own latch of one and is awaited before the next is sent, so
            // requests never overlap; an error does not stop later batches and is only checked
            // after the loop.
            for (List<String> ids: batches) {
                CountDownLatch doneLatch = new CountDownLatch(1);
                AccountManager.getDefaultClient().getContacts(ids, new BatchFetchCallback(ids, doneLatch, task, error));
                doneLatch.await();
            }

            // A recorded error is thrown here and skips applyRemovals, so removals run only when
            // no batch failed.
            Exception ex = error.get();
            if (ex != null) {
                throw ex;
            }

            // An empty id list still gets here, and applyRemovals then deletes every stored mid of
            // the task's status except the user's own.
            applyRemovals(task, rawIds);
        } catch (Throwable e) {
            // Checked exceptions, such as InterruptedException from await, leave this method
            // undeclared through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * 주어진 mid에 대한 작업을 백그라운드에서 실행한다.
     * @param mid 대상 mid
     */
    static final void postTask(String mid) {
        BackgroundExecutor.execute(new BuddyRefreshRunnable(mid));
    }

    private static final void applyRemovals(BuddyListTask task, List mids) {
        BuddyStatus status = null;

        // Types 1 to 4 pick the status whose stored friends are candidates for removal; any other
        // type returns without touching the database.
        switch (task.type) {
            case 1:
                status = BuddyStatus.NORMAL;
                break;
            case 2:
                status = BuddyStatus.BLOCKED;
                break;
            case 3:
                status = BuddyStatus.RECOMMENDED;
                break;
            case 4:
                status = BuddyStatus.BLOCKED_RECOMMENDED;
                break;
        }

        if (status == null) {
            return;
        }

        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        List<String> removals = null; 
        switch (status) {
            case NORMAL:
                removals = ContactDao.getNormalMids(database);
                break;
            case BLOCKED:
                removals = ContactDao.getBlockedMids(database);
                break;
            case RECOMMENDED:
                removals = ContactDao.getRecommendedMids(database);
                break;
            case BLOCKED_RECOMMENDED:
                removals = ContactDao.getBlockedRecommendedMids(database);
                break;
            default:
                removals = ContactDao.getNormalMids(database);
                break;
        }

        // Whatever is left after dropping the server's mids and the user's own mid is deleted; for
        // example stored {a, b, c, own} against server {a} deletes b and c, with total set to 2.
        if (removals != null && mids != null) {
            removals.removeAll(mids);
            // 자기 자신은 친구리스트에서 지우지 않는다.
            removals.remove(ProfileStore.getProfile().getMid());
        }

        int removalCount = removals == null ? 0 : removals.size();
        if (removalCount > 0) {
            task.total = removalCount;
            database = DatabaseManager.getWritable(DbType.MAIN);
            DatabaseManager.beginTransaction(database);
            try {
                for (String mid: removals) {
                    ContactDao.deleteContact(database, mid);
                    task.onItemRemoved();
                }

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    static final boolean hasCapability(Contact2 bc) {
        // Every bit of the mask must be set, not just one of them.
        return (bc.attributes & capabilityMask) == capabilityMask;
    }

    // 선언되지 않은 검사 예외를 그대로 다시 던진다.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
