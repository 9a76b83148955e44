package unnamed;

import java.util.ArrayDeque;

/**
 * Reuses StringBuilders for short-lived text. A builder is empty when handed out and may be used
 * only until it is released.
 */
public final class StringBuilderPool {

    private static final int MAX_POOLED = 8;
    private static final StringBuilderPool instance = new StringBuilderPool();

    private final ArrayDeque<StringBuilder> pool = new ArrayDeque<StringBuilder>();

    private StringBuilderPool() {
    }

    public static StringBuilderPool getInstance() {
        return instance;
    }

    public final synchronized StringBuilder acquire() {
        StringBuilder builder = pool.poll();
        return builder != null ? builder : new StringBuilder(64);
    }

    public final synchronized void release(StringBuilder builder) {
        if (builder != null && pool.size() < MAX_POOLED) {
            builder.setLength(0);
            pool.push(builder);
        }
    }
}
