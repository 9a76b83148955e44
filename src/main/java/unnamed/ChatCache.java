/*
 * Looks up Buddy rows by mid through two caches in front of the main database, using one
 * process-wide instance shared by all callers. getCachedChat checks the map of promoted entries
 * first and falls back to loadChat. loadChat checks the MemoryCache, then queries the database.
 * After a load, getCachedChat copies the MemoryCache entry into the map. Both tiers hold
 * CacheEntry objects, and an entry counts only while its cachedAt is less than three hours old.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ChatCache
{
	private static final ChatCache instance = new ChatCache();
    MemoryCache lruCache;
    private final ConcurrentHashMap memoryCache;
    
    private ChatCache() 
    {
        lruCache = new MemoryCache(100);
        memoryCache = new ConcurrentHashMap();
    }

    public static ChatCache getInstance() {
        return instance;
    }

    public final void evict(String mid)
    {
        lruCache.remove(mid);
        memoryCache.remove(mid);
    }

    public final void clear()
    {
        lruCache.evictAll();
        memoryCache.clear();
    }

    public final void clearMemory()
    {
        // Only the map tier is emptied; MemoryCache entries survive and can be promoted again by
        // the next lookup.
        memoryCache.clear();
    }

    public final Buddy getCachedChat(String mid)
    {
        if(mid == null)
            return null;
        Buddy chat;
        CacheEntry entry = (CacheEntry)memoryCache.get(mid);
        // entries stay valid for three hours
        if(entry != null && entry.cachedAt + 10800000L > System.currentTimeMillis())
            chat = entry.chat;
        else
        {
            chat = loadChat(mid);
            if(chat != null)
            {
                // The promoted object is the same CacheEntry that MemoryCache holds, so a later
                // in-place update in loadChat refreshes it in both tiers.
                entry = (CacheEntry)lruCache.get(mid);
                if(entry != null)
                    memoryCache.put(mid, entry);
            }
        }
        return chat;
    }

    public final Buddy loadChat(String mid)
    {
        Buddy chat = null;
        if(StringUtils.isNotEmpty(mid))
        {
            if(StringUtils.isNotEmpty(mid))
            {
                CacheEntry diskEntry = (CacheEntry)lruCache.get(mid);
                if(diskEntry != null && diskEntry.cachedAt + 10800000L > System.currentTimeMillis())
                    chat = diskEntry.chat;
            }
            if(chat == null)
            {
                chat = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
                boolean notFound = chat == null;
                // A missing row drops any cached entry held under this mid.
                if(notFound)
                    lruCache.remove(mid);
                if(!notFound)
                {
                    // The new or refreshed entry is keyed by the loaded chat's profile id, not by
                    // the mid passed in.
                    String profileId = chat.getProfileId();
                    CacheEntry existingEntry = (CacheEntry)lruCache.get(profileId);
                    long currentTime = System.currentTimeMillis();
                    if(existingEntry != null)
                        existingEntry.update(chat, currentTime);
                    else
                        lruCache.put(profileId, new CacheEntry(chat, currentTime));
                }
            }
        }
        return chat;
    }

}
