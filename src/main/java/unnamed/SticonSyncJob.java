package unnamed;

import jp.quatenex.line.barato.service.PeriodicTask;

public final class SticonSyncJob
  extends PeriodicTask
{
  private static final String TAG = "IREMgr.Sticon.Synchronization";

  /**
   * Without a scheduled time, the next run is 24 h after the stored "lst" time. If there is none,
   * it is 2 h from now unless 30% of the time to the run already set has passed. Otherwise no next
   * run time is set.
   */
  @Override
  protected final void onScheduled(long scheduledTime)
  {
    long l = -1L;
    if (scheduledTime <= 0L) {
      long j = PrefsRegistry.openSharedPreferences(PrefFile.STICON).getLong("lst", -1L);
      if (j > 0L) {
        l = j + 86400000L;
      }
    }
    if ((l < 0L) && (!isScheduledWithinRatio(0.3F))) {
      l = System.currentTimeMillis() + 7200000L;
    }
    if (l > 0L)
      setNextRunTime(l);
  }

  @Override
  protected final void doWork()
  {
    // The next run is 24 h later on success and 3 h after any failure.
    try
    {
      StickerManager.getInstance().syncStickers(false);
      setNextRunTime(System.currentTimeMillis() + 86400000L);
    } catch (Throwable ignored) {
      setNextRunTime(System.currentTimeMillis() + 10800000L);
    }
  }
}
