/*
 * Pairs a cached Buddy with the millisecond time it was stored; update refreshes both fields in
 * place.
 */
package unnamed;

final class CacheEntry
{
    Buddy chat;
    long cachedAt;

    CacheEntry(Buddy chatValue, long currentTime)
    {
        update(chatValue, currentTime);
    }

    final void update(Buddy chatValue, long currentTime)
    {
        chat = chatValue;
        cachedAt = currentTime;
    }
}
