/*
 * Carries the asynchronous fetch result back to BuddyListJob.computeResult. Either outcome is
 * written into the shared AtomicReference before the latch is released, so the woken thread always
 * finds a list or a Throwable there.
 */
package jp.quatenex.line.barato.service.buddy;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ResultCallback5;

final class SyncCallback implements ResultCallback5
{
	final BuddyListJob job;
	final AtomicReference result;
	final CountDownLatch latch;

	SyncCallback(BuddyListJob loader, AtomicReference atomicreference, CountDownLatch countdownlatch)
	{
		job = loader;
		result = atomicreference;
		latch = countdownlatch;
	}

	@Override
	public final void onSuccess(Object obj)
	{
		List list = (List)obj;
		result.set(list);
		latch.countDown();
	}

	@Override
	public final void onError(Throwable throwable)
	{
		result.set(throwable);
		latch.countDown();
	}
}
