/*
 * Job for MainTaskScheduler slot 3, run 180 seconds after scheduleAfter180s, which asks
 * BuddyNewReleaseManager to refresh.
 */
package jp.quatenex.line.barato.activity.main;

import jp.quatenex.line.barato.activity.addfriend.BuddyNewReleaseManager;

final class SlotThreeTask implements Runnable
{
	@Override
	public final void run()
	{
		BuddyNewReleaseManager.getInstance().refresh();
	}
}
