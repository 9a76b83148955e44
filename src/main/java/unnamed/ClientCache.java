package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Idle service clients by key, several per key. At most capacity clients are kept in all; a put
 * beyond that drops the client that has been idle longest.
 */
final class ClientCache {
    private final int capacity;
    private final Map<Object, ArrayDeque<Object>> byKey = new HashMap<Object, ArrayDeque<Object>>();
    /** Keys in the order their clients were put, oldest first, one entry per cached client. */
    private final LinkedList<Object> order = new LinkedList<Object>();

    ClientCache(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Removes and returns the most recently put client for key, or null.
     */
    final synchronized Object take(Object key) {
        ArrayDeque<Object> clients = byKey.get(key);
        if (clients == null || clients.isEmpty()) {
            return null;
        }
        order.removeLastOccurrence(key);
        return clients.pollLast();
    }

    final synchronized void put(Object key, Object client) {
        ArrayDeque<Object> clients = byKey.get(key);
        if (clients == null) {
            clients = new ArrayDeque<Object>();
            byKey.put(key, clients);
        }
        clients.addLast(client);
        order.addLast(key);
        while (order.size() > capacity) {
            Object oldest = order.removeFirst();
            byKey.get(oldest).pollFirst();
        }
    }
}
