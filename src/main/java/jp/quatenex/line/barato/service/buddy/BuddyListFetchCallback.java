/*
 * Completion callback for one paged fetch started by BuddyListLoader.queryBuddyList. On success it
 * stores the list in the loader's cache, removes every listener waiting on the same request from
 * pendingCallbacks, and passes each one the list. On error it does the same removal and passes the
 * throwable instead. Because the removal happens under the map's lock, a later query for this
 * request starts a new fetch rather than joining the finished one.
 */
package jp.quatenex.line.barato.service.buddy;

import java.util.Iterator;
import java.util.List;

import unnamed.ResultCallback5;

final class BuddyListFetchCallback implements ResultCallback5
{
	final BuddyListLoader owner;
	final String query;
	final int page;
	final String locale;
	final BuddyListRequest key;

	BuddyListFetchCallback(BuddyListLoader buddyloader, String query, int page, String locale, BuddyListRequest buddyreq)
	{
		owner = buddyloader;
		this.query = query;
		this.page = page;
		this.locale = locale;
		key = buddyreq;
	}

	@Override
	public final void onSuccess(Object obj)
	{
		final List buddies = (List)obj;
		owner.cache.putBuddyList(query, page, locale, buddies);
		List pending = null;
		synchronized (owner.pendingCallbacks) {
			pending = (List)owner.pendingCallbacks.remove(key);
		}
		if (pending != null) {
			Iterator listener = pending.iterator();
			BuddyListListener buddylistlistener = null;
			do {
				if (!listener.hasNext()) {
					break;
				}
				Object listener_ = listener.next();
				// Listeners run outside the lock, and one that throws is skipped so the remaining
				// listeners still get the result.
				try {
					buddylistlistener = (BuddyListListener)listener_;
					buddylistlistener.onSuccess(buddies);
				} catch (Exception exception) {
				}
			} while (true);
		}
	}

	@Override
	public final void onError(Throwable throwable)
	{
		List pending = null;
		synchronized (owner.pendingCallbacks) {
			pending = (List)owner.pendingCallbacks.remove(key);
		}
		if (pending != null) {
			Iterator pendingIterator = pending.iterator();
			BuddyListListener buddylistlistener = null;
			do {
				if (!pendingIterator.hasNext()) {
					break;
				}
				Object listener_ = pendingIterator.next();
				try {
					buddylistlistener = (BuddyListListener)listener_;
					buddylistlistener.onError(throwable);
				} catch (Exception exception) {
				}
			} while (true);
		}
	}
}
