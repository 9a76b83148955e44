/*
 * Deadline task that turns BuddyListJobRequests into the first page of buddies, backed by a shared
 * BuddyListCache. computeResult returns a cached list when there is one; otherwise it starts an
 * asynchronous fetch and blocks until SyncCallback supplies the outcome. onSuccess caches the list
 * and notifies the request's listener, while onError only notifies it. Both cancel paths go
 * through finishJob, which runs the base cancellation and then the listener's onDone.
 */
package jp.quatenex.line.barato.service.buddy;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.ConnectionManager;
import unnamed.Deadline;
import unnamed.DeadlineTask;

public final class BuddyListJob extends DeadlineTask
{
	private final BuddyListCache cache;

	// Blocks until the asynchronous fetch reports back
	@Override
	protected final Object computeResult(Deadline deadline) throws Exception
	{
		BuddyListJobRequest request = (BuddyListJobRequest)deadline;
		List buddyList = cache.getBuddyList(request.query, 1, request.locale);
		if (buddyList == null) {
			final CountDownLatch latch = new CountDownLatch(1);
			final AtomicReference reference = new AtomicReference();
			// Offset 0 fetches from the start, the same first page that page number 1 names in the
			// cache key.
			ConnectionManager.getBuddyConnection().fetchWithExtrasAsync(LocaleUtils.getLanguageCode(), request.locale, request.query, 0, request.sortOrder, new SyncCallback(this, reference, latch));
			
			latch.await();
			Object obj = reference.get();
			// SyncCallback stores either the list or a Throwable. An Exception is rethrown as is,
			// and any other Throwable is wrapped so it fits the method's throws clause.
			if (!(obj instanceof Throwable)) {
				buddyList = (List)obj;
			} else {
				if (obj instanceof Exception) {
					throw (Exception)obj;
				}
				throw new Exception((Throwable)obj);
			}
		}
		return buddyList;
	}

	@Override
	protected final void cancelItem(Object item)
	{
		BuddyListJobRequest request = (BuddyListJobRequest)item;
		finishJob(request);
	}

	@Override
	protected final void onSuccess(Object one, Object two)
	{
		BuddyListJobRequest request = (BuddyListJobRequest)one;
		List list = (List)two;
		cache.putBuddyList(request.query, 1, request.locale, list);
		if (request.listener != null) {
			request.listener.onSuccess(list);
		}
	}

	@Override
	protected final void onError(Object obj, Throwable throwable)
	{
		BuddyListJobRequest request = (BuddyListJobRequest)obj;
		if (request.listener != null) {
			request.listener.onError(throwable);
		}
	}

	@Override
	protected final void cancelDeadline(Deadline deadline)
	{
		BuddyListJobRequest buddjobreq = (BuddyListJobRequest)deadline;
		finishJob(buddjobreq);
	}

	protected BuddyListJob(BuddyListCache buddycache)
	{
		cache = buddycache;
	}
	
	private void finishJob(BuddyListJobRequest buddyjobreq)
	{
		super.cancelDeadline(buddyjobreq);
		if (buddyjobreq.listener != null) {
			buddyjobreq.listener.onDone();
		}
	}
}
