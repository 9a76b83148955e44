/*
 * Usage contexts for sticon text views. Each constant owns one MemoryCache, built with the given
 * size and shared by every watcher of that type.
 */
package jp.quatenex.line.barato.customview.sticon;

import unnamed.MemoryCache;

public enum StickonUsageType {
    FRIEND_LIST_STATUS_MESSAGE(50),
    CHAT_LIST_LAST_MESSAGE(50),
    TALK_END_CHAT_MESSAGE(15),
    OTHERS(15);
    
    private final MemoryCache cache;

    private StickonUsageType(int cacheSize) {
        this.cache = new MemoryCache(cacheSize);
    }

    public final MemoryCache getCache() {
        return this.cache;
    }
}
