package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe LRU cache bounded by the total size of its values. Each value counts as 1 unless
 * a subclass measures it in sizeOf, e.g. in bytes; the least recently used entries go first once
 * the total passes maxSize.
 */
public class MemoryCache {
    private final LinkedHashMap map = new LinkedHashMap(0, 0.75f, true);
    private final long maxSize;
    private long size;

    public MemoryCache(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    protected int sizeOf(Object value) {
        return 1;
    }

    public final synchronized Object get(Object key) {
        return key != null ? this.map.get(key) : null;
    }

    /**
     * Returns the value that the key held before, or null.
     */
    public final synchronized Object put(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        this.size += sizeOf(value);
        Object previous = this.map.put(key, value);
        if (previous != null) {
            this.size -= sizeOf(previous);
        }
        trimToSize(this.maxSize);
        return previous;
    }

    public final synchronized Object remove(Object key) {
        Object previous = key != null ? this.map.remove(key) : null;
        if (previous != null) {
            this.size -= sizeOf(previous);
        }
        return previous;
    }

    public final void clear() {
        evictAll();
    }

    public final synchronized void evictAll() {
        trimToSize(-1);
    }

    /**
     * A copy of the entries, least recently used first.
     */
    public final synchronized Map snapshot() {
        return new LinkedHashMap(this.map);
    }

    private void trimToSize(long limit) {
        Iterator it = this.map.entrySet().iterator();
        while (this.size > limit && it.hasNext()) {
            Map.Entry eldest = (Map.Entry) it.next();
            it.remove();
            this.size -= sizeOf(eldest.getValue());
        }
        if (this.map.isEmpty()) {
            this.size = 0;
        }
    }

    @Override
    public synchronized String toString() {
        return "MemoryCache[size=" + this.size + ",maxSize=" + this.maxSize + ",entries=" + this.map.size() + "]";
    }
}
