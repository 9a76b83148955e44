/*
 * Job for MainTaskScheduler slot 1, run 60 seconds after scheduleAfter60s, which calls
 * AgeCheckUtil.disableSearchByUserId.
 */
package jp.quatenex.line.barato.activity.main;

import unnamed.AgeCheckUtil;

final class SlotOneTask implements Runnable
{
	@Override
	public final void run()
	{
		AgeCheckUtil.disableSearchByUserId();
	}
}
