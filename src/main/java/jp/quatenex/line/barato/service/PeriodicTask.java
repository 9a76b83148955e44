package jp.quatenex.line.barato.service;

import unnamed.AccountManager;

import jp.quatenex.line.barato.util.BatteryUtils;

/**
 * nextRunTime is in epoch milliseconds; -1 means due at once.
 */
public abstract class PeriodicTask {
	long nextRunTime = -1;
	/** When nextRunTime was last set; -1 until then. */
	private long scheduledTime = -1;

	protected final void setNextRunTime(long nextRunTime) {
		this.nextRunTime = nextRunTime;
		this.scheduledTime = System.currentTimeMillis();
	}

	/**
	 * True once at least ratio of the time between setting the next run and the run itself has
	 * passed. False while no run has been set.
	 */
	protected final boolean isScheduledWithinRatio(float ratio) {
		if (nextRunTime < 0 || scheduledTime < 0) {
			return false;
		}
		return System.currentTimeMillis() >= scheduledTime + (long) ((nextRunTime - scheduledTime) * ratio);
	}

	protected boolean canRun() {
		return false;
	}

	/**
	 * A due task first gets onScheduled, which may move nextRunTime ahead and skip this run.
	 * Nothing runs when background work is not allowed.
	 */
	final boolean shouldRun() {
		boolean should = false;
		long now = System.currentTimeMillis();

		if (nextRunTime <= now && AccountManager.isBackgroundAllowed()) {
			onScheduled(nextRunTime);
			if (nextRunTime <= now) {
				should = true;
			}
		}

		return should;
	}

	protected abstract void onScheduled(long nextRunTime);

	/**
	 * On an exception, the next run is set 30 minutes (1,800,000 ms) ahead and the exception
	 * propagates; after success, rescheduling is left to the subclass.
	 */
	final void execute() {
		boolean success = false;
		try {
			doWork();
			success = true;

		} finally {
			if (!success) {
				nextRunTime = System.currentTimeMillis() + (30 * 60 * 1000);
			}
		}
	}

	protected abstract void doWork();

	/**
	 * True when charging or when the level is strictly above the threshold; a level exactly at the
	 * threshold is not enough.
	 */
	protected static boolean hasEnoughBattery(float thresholdInPercentage) {
		if (BatteryUtils.isCharging() || BatteryUtils.getBatteryLevel() > thresholdInPercentage) {
			return true;
		}
		return false;
	}
}
