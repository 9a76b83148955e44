/*
 * Runs a few deferred jobs on the BASEACTIVITY scheduled executor, each job owning a fixed slot in
 * a four-entry array of futures. Scheduling a slot first cancels whatever is still pending there,
 * so each slot has at most one pending job and a repeated call restarts its delay. cancelAll
 * cancels every slot.
 */
package jp.quatenex.line.barato.activity.main;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class MainTaskScheduler
{
	private static volatile MainTaskScheduler instance;
	/**
	 * Indexed by slot number 0 to 3. An entry stays null until its slot is first scheduled.
	 */
	private ScheduledFuture[] scheduledFutures;

	private MainTaskScheduler()
	{
		this.scheduledFutures = new ScheduledFuture[4];
	}

	public static MainTaskScheduler getInstance()
	{
		if (instance == null)
		{
			synchronized (MainTaskScheduler.class)
			{
				if (instance == null)
				{
					instance = new MainTaskScheduler();
				}
			}
		}
		return instance;
	}

	public final void cancelAll()
	{
		cancelSlots(new int[] { 0, 1, 2, 3 });
	}

	public final void scheduleAfter120s()
	{
		scheduleInSlot(0, new SlotZeroTask(), 120L);
	}

	public final void scheduleAfter60s()
	{
		scheduleInSlot(1, new SlotOneTask(), 60L);
	}

	public final void scheduleAfter180s()
	{
		scheduleInSlot(3, new SlotThreeTask(), 180L);
	}

	private final void scheduleInSlot(int slot, Runnable runnable, long delay)
	{
		synchronized (this)
		{
			// Cancel and replace happen under one lock, so two concurrent calls for the same slot
			// cannot both leave a live future behind.
			cancelSlots(new int[] { slot });
			this.scheduledFutures[slot] = ThreadPoolManager.getScheduledExecutor(ExecutorType.BASEACTIVITY).schedule(runnable, delay, TimeUnit.SECONDS);
		}
	}

	private final void cancelSlots(int... slots)
	{
		for (int i : slots)
		{
			try
			{
				ScheduledFuture f = this.scheduledFutures[i];
				if ((f != null) && (!f.isDone())) {
					// cancel(true) also interrupts a task that is already running. Finished
					// futures are skipped, and any exception is swallowed so the remaining slots
					// still get cancelled.
					f.cancel(true);
				}
			}
			catch (Exception e) { }
		}
	}
}
