/*
 * Schedules a single run of one shared DeviceInfoUpdater on the BASEACTIVITY scheduled executor,
 * 30 seconds after each call to schedule.
 */
package jp.quatenex.line.barato;

import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class DeviceInfoScheduler
{
  private static final Runnable dailyTask = new DeviceInfoUpdater();

  public static void schedule() {
    ThreadPoolManager.getScheduledExecutor(ExecutorType.BASEACTIVITY).schedule(dailyTask, 30000L, TimeUnit.MILLISECONDS);
  }
}
