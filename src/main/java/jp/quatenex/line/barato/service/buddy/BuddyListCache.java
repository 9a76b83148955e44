/*
 * Caches buddy lists by query, page and locale in a ConcurrentHashMap, which loader threads and
 * fetch callbacks share. Entries expire eight minutes after being stored and are evicted lazily on
 * read.
 */
package jp.quatenex.line.barato.service.buddy;

import java.util.List;
import java.util.Map;

public final class BuddyListCache
{
	private final Map cache;
	private final long ttlMillis;
	
	protected BuddyListCache()
	{
		cache = new java.util.concurrent.ConcurrentHashMap();
		ttlMillis = 480000L;
	}

	public final List getBuddyList(String requNo, int pageNo, String language)
	{
		BuddyListCacheKey key = new BuddyListCacheKey(requNo, pageNo, language);
		CacheEntry entry = (CacheEntry)cache.get(key);
		if (entry != null) {
			// A stored entry that is stale when read is removed and treated as a miss: stored at
			// t=0 and read at t=480001, it is removed and null is returned.
			if (entry.timestamp + ttlMillis < System.currentTimeMillis()) {
				cache.remove(key);
			} else {
				return entry.buddies;
			}
		}
		return null;
	}

	public final void putBuddyList(String requNo, int pageNo, String language, List buddies)
	{
		BuddyListCacheKey key = new BuddyListCacheKey(requNo, pageNo, language);
		cache.put(key, new CacheEntry(buddies));
	}
}
