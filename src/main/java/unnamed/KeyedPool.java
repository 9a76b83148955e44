package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps reusable objects under a key, at most a fixed number a key; extra ones are dropped.
 */
public final class KeyedPool {
    private final int slotsPerKey;
    private final Map<Object, Deque<Object>> pools = new HashMap<Object, Deque<Object>>();

    public KeyedPool(int slotsPerKey) {
        this.slotsPerKey = slotsPerKey;
    }

    /**
     * Takes a pooled object for the key out of the pool; null when none is left.
     */
    public synchronized Object get(Object key) {
        Deque<Object> pool = pools.get(key);
        return pool == null ? null : pool.pollFirst();
    }

    public synchronized void put(Object key, Object value) {
        Deque<Object> pool = pools.get(key);
        if (pool == null) {
            pool = new ArrayDeque<Object>(slotsPerKey);
            pools.put(key, pool);
        }
        if (pool.size() < slotsPerKey) {
            pool.addFirst(value);
        }
    }
}
