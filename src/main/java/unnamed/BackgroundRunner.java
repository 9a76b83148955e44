/*
 * Lazily created singleton that starts sync work on the shared BackgroundExecutor and lets only
 * one full or per-platform sync run at a time. syncAll, syncAllAndClear and sync share one
 * AtomicBoolean. Each sets that flag before handing the work to the executor, and the SyncTask
 * gets the same flag. reset clears TaskQueue and BuddySyncManager and cancels SnsSyncManager's
 * sync.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.BackgroundExecutor;

public class BackgroundRunner
{
  /**
   * volatile so the double-checked locking in getInstance never publishes a partly built instance
   * to another thread.
   */
  private static volatile BackgroundRunner instance;
  /**
   * True while a sync started by syncAll, syncAllAndClear or sync is running; nothing in this
   * class sets it back to false, it is handed to SyncTask instead.
   */
  private final AtomicBoolean inProgress = new AtomicBoolean(false);

  private BackgroundRunner() {}

  public static final BackgroundRunner getInstance()
  {
    if (instance == null) {
      synchronized (BackgroundRunner.class) {
        if (instance == null) {
          instance = new BackgroundRunner();
        }
      }
    }
    return instance;
  }

  /**
   * Static and does not check the in-progress flag, so tasks can be queued while a sync runs.
   */
  public static void enqueue(SyncCallback task) {
    TaskQueue.getInstance().add(task);
  }

  public final void syncAll(SyncCallback task) throws AlreadySynchronizingException {
    // compareAndSet claims the flag atomically, so of two concurrent callers only one starts a
    // sync and the other gets AlreadySynchronizingException.
    if (!this.inProgress.compareAndSet(false, true)) {
      throw new AlreadySynchronizingException();
    }
    BackgroundExecutor.execute(SyncTask.forAll(task, this.inProgress, false));
  }

  public final void syncAllAndClear(SyncCallback task) throws AlreadySynchronizingException {
    if (!this.inProgress.compareAndSet(false, true)) {
      throw new AlreadySynchronizingException();
    }
    // Same as syncAll except the final argument true passed on to SyncTask.forAll.
    BackgroundExecutor.execute(SyncTask.forAll(task, this.inProgress, true));
  }

  public final void sync(SnsPlatform platform, String key, SyncCallback task) throws AlreadySynchronizingException {
    if (!this.inProgress.compareAndSet(false, true)) {
      throw new AlreadySynchronizingException();
    }
    BackgroundExecutor.execute(SyncTask.forPlatform(platform, key, task, this.inProgress));
  }

  /** Runs the address book sync on a background thread. */
  public final void runAsync(final AddressBookSyncTask task) {
    BackgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        task.doWork();
      }
    });
  }

  public static void reset()
  {
    TaskQueue.getInstance().reset();
    BuddySyncManager.getInstance().reset();
    SnsSyncManager.getInstance().cancelSync();
  }
}
