/*
 * Serves buddy lists from a shared cache or fetches them, on behalf of BuddyServiceImpl.
 * loadBuddyList queues a deadline-bound request for the first page on a BuddyListJob kept per int
 * key. queryBuddyList fetches any page directly and merges concurrent callers for the same
 * request, so a single fetch serves all of them through BuddyListFetchCallback. Both methods
 * deliver a cache hit synchronously on the caller's thread, and both do nothing when the listener
 * is null.
 */
package jp.quatenex.line.barato.service.buddy;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.RequestSource;
import unnamed.ConnectionManager;

public final class BuddyListLoader
{
	/**
	 * Holds one job per key, created on first use; nothing in this class removes one.
	 */
	private SparseArray pendingLoaders;
	/**
	 * Maps each request to the listeners waiting on it. It is guarded by its own monitor and
	 * emptied per request by BuddyListFetchCallback.
	 */
	final Map pendingCallbacks;
	final BuddyListCache cache;

	protected BuddyListLoader()
	{
		pendingLoaders = new SparseArray();
		pendingCallbacks = new HashMap();
		cache = new BuddyListCache();
	}

	public final void loadBuddyList(int key, String requestNo, long deadline, String locale, RequestSource sortType, BuddyListDoneListener listener)
	{
		if (listener != null) {
			List buddyList = cache.getBuddyList(requestNo, 1, locale);
			if (buddyList != null) {
				listener.onSuccess(buddyList);
			} else {
				// The lookup and the put share the lock, so two callers never each create a job for
				// the same key.
				BuddyListJob loader;
				synchronized (pendingLoaders) {
					loader = (BuddyListJob)pendingLoaders.get(key);
					if (loader == null) {
						loader = new BuddyListJob(cache);
						pendingLoaders.put(key, loader);
					}
				}
				BuddyListJobRequest request = new BuddyListJobRequest(requestNo, deadline, locale, sortType, listener);
				loader.offer(request);
			}
		}
	}

	public final void queryBuddyList(String requestNo, int pageNo, String locale, RequestSource sortType, BuddyListListener listener)
	{
		if (listener != null) {
			List buddyList = cache.getBuddyList(requestNo, pageNo, locale);
			if (buddyList != null) {
				listener.onSuccess(buddyList);
			} else {
				boolean isfirst = false;
				BuddyListRequest buddyReq = new BuddyListRequest(requestNo, pageNo, locale, sortType);
				synchronized (pendingCallbacks) {
					List requests = (List)pendingCallbacks.get(buddyReq);
					if (requests == null) {
						isfirst = true;
						requests = new ArrayList();
						requests.add(listener);
						pendingCallbacks.put(buddyReq, requests);
					} else {
						isfirst = false;
						requests.add(listener);
					}
				}

				// Only the first caller for a request starts the fetch; later ones wait on its callback
				if (isfirst) {
					final BuddyListFetchCallback buddycallback = new BuddyListFetchCallback(this, requestNo, pageNo, locale, buddyReq);
					// Pages are 1-based with 20 buddies each, so page 1 starts at offset 0 and
					// page 3 at offset 40.
					int offset = (buddyReq.page - 1) * 20;
					ConnectionManager.getBuddyConnection().fetchWithExtrasAsync(LocaleUtils.getLanguageCode(), buddyReq.locale, buddyReq.query, offset, buddyReq.sortOrder, buddycallback);
				}
			}
		}
	}
}
