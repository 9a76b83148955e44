package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class SyncTask implements Runnable {
  final int type;
  private final AtomicBoolean inProgress;
  private final SyncCallback request;
  SnsPlatform platform;
  String key;
  boolean clearAll;
  boolean forceClear = false;

  private SyncTask(int type, SyncCallback request, AtomicBoolean inProgress) {
    this.type = type;
    this.request = request;
    this.inProgress = inProgress;
  }

  public static final SyncTask forAll(SyncCallback request, AtomicBoolean inProgress, boolean clearOnSuccess) {
    SyncTask i = new SyncTask(1, request, inProgress);
    i.clearAll = true;
    i.forceClear = clearOnSuccess;
    return i;
  }

  public static final SyncTask forPlatform(SnsPlatform platform, String key, SyncCallback request, AtomicBoolean inProgress) {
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
      TaskQueue.getInstance().add(f.createStep(0.5F, new DatabaseTask(this, f, db)));
      try {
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
}
