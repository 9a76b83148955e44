/*
 * Runs the friend sync against the server and writes its results into the main database. start
 * allows one run at a time through the running flag, creates a SyncSession and hands it to a
 * background StartSyncRunnable; checkCancelled and release compare against that session's
 * identity, so a session replaced by reset can no longer fail or close a newer run. syncEntries
 * sends the changed contacts in batches of 70 through runWithRetry, which waits and retries once,
 * then saves the returned profiles in one transaction. computeDiff builds the change list, and
 * applyAll and applyChanges write contact links from it.
 */
package unnamed;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import org.apache.thrift.TException;

/**
 * 친구의 상태값과 프로파일 정보들을 관리한다.
 */
public class BuddySyncManager {
    
    private static volatile BuddySyncManager instance;

    public static final BuddySyncManager getInstance() {
        if (instance == null) {
            synchronized (BuddySyncManager.class) {
                if (instance == null) {
                    instance = new BuddySyncManager();
                }
            }
        }

        return instance;
    }

    private BuddySyncManager() {
    }

    private final AtomicBoolean running = new AtomicBoolean(false);
    private SyncSession session;

    /**
     * 친구 동기화를 시작한다. 동기화 과정은 백그라운드에서 수행되므로 바로 리턴한다.
     * @param task 작업 결과물을 알리려는 Task 객체
     * @throws AlreadySynchronizingException 이미 동기화를 수행중이면 발생
     */
    public final void start(boolean enableNotification, SyncCallback task, boolean showDialog) throws AlreadySynchronizingException {
        // compareAndSet both tests and claims the flag, so two concurrent calls cannot both start;
        // the flag is cleared only by release of the current session or by reset.
        if (! running.compareAndSet(false, true)) {
            throw new AlreadySynchronizingException();
        }

        session = new SyncSession(task, showDialog);

        // The local copy keeps this run tied to its own session even if reset replaces the field
        // before the runnable starts.
        final SyncSession session = this.session;
        if (AppPrivacySettings.isAllowSendContact()) {
            BackgroundExecutor.execute(new StartSyncRunnable(this, session, enableNotification));
        } else {
            // When sending the address book is not allowed, the session is released at once, so
            // running is false again by the time start returns and no background work starts.
            release(session);
        }
    }

    public final void syncBuddies(final SyncCallback task, final String... mids) {
        try {
            // Only reads the flag and never sets it, so a start can begin while these buddies are
            // still syncing.
            if (running.get()) {
                throw new AlreadySynchronizingException();
            }

            BackgroundExecutor.execute(new BuddySyncRunnable(this, task, mids));
        } catch (Throwable e) {
            // AlreadySynchronizingException reaches the caller unchecked through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * 동기화를 중단한다.
     */
    public final void stop() {
        // Only flags the session; the background work stops at its next checkCancelled.
        if (session != null) {
            session.cancel();
        }
    }

    /**
     * Told when the user allows or forbids sending the address book; forbidding it stops a running
     * sync, and start() reads the setting again the next time.
     */
    public final void setAllowSendContact(final boolean allowed) {
        if (!allowed) {
            stop();
        }
    }

    /** Stops a running sync and forgets it, so that the next start() runs. */
    public final synchronized void reset() {
        stop();
        session = null;
        running.set(false);
    }

    /**
     * 현재 세션을 검사한다.
     * @param session 검사하려는 세션
     */
    final void checkCancelled(final SyncSession session) throws CanceledSynchronizationException {
        // A session that is no longer current is not failed here, even when it was cancelled.
        if (this.session == session) {
            if (session.cancelled) {
                throw new CanceledSynchronizationException();
            }
        }
    }

    /**
     * 세션을 닫는다.
     * @param session 닫으려는 세션
     */
    final void release(final SyncSession session) {
        // Ignoring a stale session keeps a late release from an old run from clearing a newer one.
        if (this.session == session) {
            this.session = null;
            this.running.set(false);
        }
    }

    /**
     * 친구 목록을 동기화 한다.
     */
    final Set syncEntries(final SyncSession session, final List diffs, final boolean enableNotification) {
        // Synchronized because the batch callbacks add to it from their own threads.
        final List syncDiffs = Collections.synchronizedList(new ArrayList());

        final Set readyIds = runWithRetry(session, diffs, enableNotification, syncDiffs);

        // 데이터베이스 업데이트
        final SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        try {
            DatabaseManager.beginTransaction(database);

            // Address book names are cleared for every returned mid before the profiles are
            // applied, inside the same transaction.
            List<String> chatWithIds = new ArrayList<String>();
            for (ContactInfo diff: (List<ContactInfo>) syncDiffs) {
                String mid = diff.mid;
                if (StringUtils.isNotEmpty(mid)) {
                    chatWithIds.add(mid);
                }
            }

            if (chatWithIds.size() > 0) {
                ContactDao.clearAddressBookNames(database, chatWithIds.toArray(new String[chatWithIds.size()]));
            }

            // Resets the progress to count saved entries, so the reported value restarts at zero
            // after the batch phase.
            session.listener.setMax(syncDiffs.size());
            for (ContactInfo diff: (List<ContactInfo>) syncDiffs) {
                SynchronizationUtil.syncProfileUpdate(diff, database);
                session.listener.onEntrySaved();
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return readyIds;
    }
    
    /**
     * 배치들을 전송하고 결과를 기다린다. 시간이 초과되거나 에러가 나면 한 번 더 전송한다.
     * @throws CanceledSynchronizationException
     * @throws TException
     */
    private Set runWithRetry(SyncSession session, List diffs, boolean enableNotification, List syncDiffs) {
        try {
            List<List<LocalContact>> batches = new ArrayList<List<LocalContact>>();
            {
                List<LocalContact> batch = new ArrayList<LocalContact>();
                // Batches of 70: for example 150 diffs become batches of 70, 70 and 10.
                for (LocalContact diff: (List<LocalContact>) diffs) {
                    batch.add(diff);
                    if (batch.size() >= 70) {
                        batches.add(batch);
                        batch = new ArrayList<LocalContact>();
                    }
                }

                if (batch.size() > 0) {        
                    batches.add(batch);
                }
            }

            Set readyIds = Collections.synchronizedSet(new HashSet<String>());
            AtomicReference<Exception> error = new AtomicReference<Exception>();
            // First-round results go into their own list and set, so late callbacks from a
            // timed-out first round cannot leak into the retry's results.
            List firstDiffs = Collections.synchronizedList(new ArrayList());
            // The wait of 125000 ms begins only after every batch has been sent; an empty diff
            // list gives a latch of zero, which returns at once with no error.
            boolean pending = ! submitBatches(session, enableNotification, batches, firstDiffs, readyIds, error).await(120000 + 5000, TimeUnit.MILLISECONDS);

            // A first round that timed out retries without looking at its error; one that finished
            // retries only on an error, except that cancellation is thrown at once.
            boolean retry = pending;
            if (! pending) {
                Exception ex = error.get();
                if (ex instanceof CanceledSynchronizationException) {
                    throw ex;
                }
                retry = ex != null;
            }

            // 업데이트가 끝나지 않았거나 에러가 났다면 재시도
            if (retry) {
                readyIds = Collections.synchronizedSet(new HashSet<String>());
                error = new AtomicReference<Exception>();
                syncDiffs.clear();

                pending = ! submitBatches(session, enableNotification, batches, syncDiffs, readyIds, error).await(120000 + 5000, TimeUnit.MILLISECONDS);
                // After a second timeout, only a run without a progress dialog that has at least
                // one ready id goes on with what it has.
                if (pending) {
                    // 여전히 동기화가 끝나지 않았다면 검사 중단
                    if (! session.allowPartial) {
                        throw new SyncTimeoutException();
                    } else {
                        if (readyIds.size() == 0) {
                            throw new SyncTimeoutException();
                        }
                    }
                } else {
                    Exception ex = error.get();
                    if (ex != null) {
                        // Without allowPartial any error fails the sync; with it only cancellation
                        // and TException do, and other errors keep the partial ids.
                        if (! session.allowPartial) {
                            throw ex;
                        } else if (ex instanceof CanceledSynchronizationException) {
                            throw ex;
                        } else if (ex instanceof TException) {
                            throw ex;
                        }
                    }
                }
            } else {
                // No retry happened, so the first round's diffs become the caller's.
                syncDiffs.addAll(firstDiffs);
            }

            // Returns a copy, so callbacks that still arrive later cannot change the caller's set.
            return new HashSet(readyIds);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private CountDownLatch submitBatches(SyncSession session, boolean enableNotification, List<List<LocalContact>> batches, List syncDiffs, Set readyIds, AtomicReference<Exception> error) throws CanceledSynchronizationException {
        int batchCount = batches.size();

        if (session.listener != null) {
            session.listener.setMax(batchCount);
        }

        CountDownLatch doneLatch = new CountDownLatch(batchCount);

        int i = 0;
        for (List batch: batches) {
            // Cancellation is checked before each send only when enableNotification is false;
            // otherwise every batch is sent even for a cancelled session.
            if (! enableNotification) {
                checkCancelled(session);
            }

            // Every batch's callback shares doneLatch, error, syncDiffs and readyIds, and
            // runWithRetry waits on that latch.
            AccountManager.getClient(ConnectionType.SECURE).syncContacts(RequestSequence.next(), batch, new ContactSyncCallback(
                    session, doneLatch, batch, error, syncDiffs, readyIds));

            session.listener.step();

            i++;
            // The 1.5 s pause comes between sends, not after the last, so 10 batches take about
            // 13.5 s to send; an interrupted sleep is ignored and the next batch goes out at once.
            if (i < batchCount) {
                try {
                    Thread.sleep(1500);
                } catch (Exception ignore) {
                }
            }
        }

        return doneLatch;
    }

    static void applyAll(List diffs, Map rowIds) {
        // Every row written in this call gets the same timestamp.
        long now = System.currentTimeMillis();
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        DatabaseManager.beginTransaction(database);
        try {
            for (LocalContact diff: (List<LocalContact>) diffs) {
                // Each diff except REMOVE gets a link row: the insert comes first, and the row is
                // updated instead when the insert throws SQLException.
                if (diff.type != ModificationType.REMOVE) {
                    // 전체 적용
                    int id = lookupId(diff.mid, rowIds);
                    try {
                        ContactLinkDao.insert(database, diff.mid, id, now);
                    } catch (SQLException e) {
                        ContactLinkDao.update(database, diff.mid, id, now);
                    }
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 친구 목록을 동기화한다.
     */
    static void applyChanges(Set readyIds, List diffs, Map rowIds) {
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        DatabaseManager.beginTransaction(database);
        try {
            long now = System.currentTimeMillis();
            for (LocalContact diff: (List<LocalContact>) diffs) {
                if (diff == null) {
                    continue;
                }
                // Only mids the server marked ready are applied, and null entries are skipped
                // before that check.
                if (! readyIds.contains(diff.mid)) {
                    continue;
                }

                switch (diff.type) {
                    case ADD:
                        // 친구목록 추가
                        int id = lookupId(diff.mid, rowIds);
                        try {
                            ContactLinkDao.insert(database, diff.mid, id, now);
                        } catch (SQLException e) {
                            ContactLinkDao.update(database, diff.mid, id, now);
                        }
                        break;
                    case MODIFY:
                        // 친구 정보 업데이트
                        ContactLinkDao.update(database, diff.mid, lookupId(diff.mid, rowIds), now);
                        break;
                    case REMOVE:
                        // 친구 목록 삭제
                        ContactLinkDao.delete(database, diff.mid);
                        break;
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static int lookupId(String mid, Map rowIds) {
        try {
            // Unboxing a missing entry throws NullPointerException, which turns into -1, as does a
            // null map.
            return (Integer)rowIds.get(mid);
        } catch (NullPointerException e) {
        }

        return -1;
    }

    /**
     * 두개의 컨텍트 목록의 차이점을 찾아서 변경 목록을 만든다.
     * @param contacts1 기존 컨텍트 목록
     * @param contacts2 새 컨텍트 목록
     * @param includeUnchanged 변화되지 않은 컨텍트도 포함
     * @param removeDeleted 없어진 컨텍트 정보도 다 지워주라는 명령
     * @return 변화된 콘텍트들
     */
    static List computeDiff(Map contacts1, Map contacts2, boolean includeUnchanged, boolean removeDeleted) {
        // contacts1 holds the stored values per mid and contacts2 the new ones; for example {a:1,
        // b:2, c:3} against {a:1, b:5, d:7} with removeDeleted gives d added, b modified and c
        // removed, and a is added as well only when includeUnchanged is set.
        List added = new ArrayList();
        List modified = new ArrayList();
        // The empty list cannot be changed, so removed.remove is only reached when removeDeleted
        // is set.
        List removed = removeDeleted ? new ArrayList(contacts1.keySet()) : Collections.emptyList();

        Set<Map.Entry<String, Integer>> entrySet = contacts2.entrySet();
        for (Map.Entry<String, Integer> entry: entrySet) {
            String mid = entry.getKey();
            Integer lastUpdated = (Integer)contacts1.get(mid);
            if (lastUpdated != null) {
                if (! lastUpdated.equals(entry.getValue())) {
                    modified.add(mid);
                } else if (includeUnchanged) {
                    added.add(mid);
                }
                if (removeDeleted) {
                    removed.remove(mid);
                }
            } else {
                added.add(mid);
            }
        }

        List<String> midList = new ArrayList<String>();
        midList.addAll(added);
        midList.addAll(modified);

        // BuddyMid 목록으로 버디목록을 얻는다.
        Map buddies = BuddyLookup.findBuddies(midList);

        List diffs = new ArrayList();
        // Added and modified mids without a BuddyLookup entry are dropped, while removed mids
        // always become diffs; the result lists ADD, then MODIFY, then REMOVE.
        for (String mid: (List<String>) added) {
            BuddyLookup.Entry buddy = (BuddyLookup.Entry) buddies.get(mid);
            if (buddy != null) {
                diffs.add(new LocalContact(ModificationType.ADD, mid, buddy.getPhones(), buddy.getEmails()));
            }
        }

        for (String mid: (List<String>) modified) {
            BuddyLookup.Entry buddy = (BuddyLookup.Entry) buddies.get(mid);
            if (buddy != null) {
                diffs.add(new LocalContact(ModificationType.MODIFY, mid, buddy.getPhones(), buddy.getEmails()));
            }
        }

        for (String mid: (List<String>) removed) {
            diffs.add(new LocalContact(ModificationType.REMOVE, mid, null, null));
        }

        return diffs;
    }

    // 선언되지 않은 검사 예외를 그대로 다시 던진다.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One run of the friend sync: the task told of its progress and end, whether a timeout may
     * keep the friends synced so far (a run without a progress dialog), and its cancellation.
     */
    static final class SyncSession {
        final SyncCallback task;
        final boolean allowPartial;
        final Progress listener;
        /**
         * volatile so the background thread sees a cancel made from another thread.
         */
        volatile boolean cancelled;

        SyncSession(SyncCallback task, boolean showDialog) {
            this.task = task;
            this.allowPartial = !showDialog;
            this.listener = new Progress(task);
        }

        final void cancel() {
            this.cancelled = true;
        }
    }

    /** Tells the task how far the sync got: the batches sent, then each friend saved. */
    static final class Progress {
        private final SyncCallback task;
        private int max;
        private int done;

        Progress(SyncCallback task) {
            this.task = task;
        }

        final synchronized void setMax(int max) {
            this.max = max;
            this.done = 0;
        }

        final void step() {
            report();
        }

        final void onEntrySaved() {
            report();
        }

        private void report() {
            float progress;
            synchronized (this) {
                done++;
                // A max of 0 reports 0 instead of dividing by zero; for example setMax(4) followed
                // by three reports gives 0.75, and any report beyond max stays at 1.
                progress = max > 0 ? Math.min(1f, (float) done / max) : 0f;
            }
            // The task is told outside the lock, so its callback never runs while holding this
            // monitor.
            if (task != null) {
                task.onProgress(progress);
            }
        }
    }
}
