package jp.quatenex.line.barato.service.buddy;

import java.util.List;

/**
 * Buddy list paired with the time it was stored, which BuddyListCache checks against its time
 * limit.
 */
final class CacheEntry
{
	final List buddies;
	final long timestamp;

	CacheEntry(List list)
	{
		buddies = list;
		timestamp = System.currentTimeMillis();
	}
}
