package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The bounded cache: the least recently used entry goes first, a read keeps an entry, remove unlinks. */
public class LruCacheTest {

    @Test
    public void evictsTheLeastRecentlyUsedEntryWhenFull() {
        LruCache cache = new LruCache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        assertEquals(1, cache.get("a"));
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(1, cache.get("a"));
        assertEquals(3, cache.get("c"));
    }

    @Test
    public void putOfAKnownKeyReplacesTheValueWithoutEvicting() {
        LruCache cache = new LruCache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        assertEquals(1, cache.put("a", 10));
        assertEquals(10, cache.get("a"));
        assertEquals(2, cache.get("b"));
    }

    @Test
    public void readingTheTailKeepsTheListWhole() {
        LruCache cache = new LruCache(3);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        assertEquals(1, cache.get("a"));
        cache.put("d", 4);
        cache.put("e", 5);
        assertEquals(1, cache.get("a"));
        assertNull(cache.get("b"));
        assertNull(cache.get("c"));
        assertEquals(4, cache.get("d"));
    }

    @Test
    public void removeFreesRoomAndUnlinksHeadMiddleAndTail() {
        LruCache cache = new LruCache(3);
        assertNull(cache.remove("x"));
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        assertEquals(2, cache.remove("b"));
        assertNull(cache.remove("x"));
        cache.put("d", 4);
        assertEquals(1, cache.get("a"));
        assertEquals(3, cache.get("c"));
        assertEquals(4, cache.get("d"));
        assertEquals(4, cache.remove("d"));
        assertEquals(1, cache.remove("a"));
        assertEquals(3, cache.remove("c"));
        assertNull(cache.get("c"));
        cache.put("e", 5);
        assertEquals(5, cache.get("e"));
    }
}
