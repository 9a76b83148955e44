package jp.quatenex.line.barato.util;

import unnamed.StringBuilderPool;

/**
 * Worker that LimitedExecutor starts for each slot it opens; getName gives the name
 * TrackedFutureTask records for it.
 */
final class QueueWorker extends BaseExceptionHandler implements Named {

    final LimitedExecutor owner;

    QueueWorker(LimitedExecutor owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final String getName() {
        return "FWorker";
    }

    @Override
    protected final String buildPrefix() {
        // The pooled builder is released only after toString, so the returned prefix does not
        // depend on it.
        StringBuilder sb = StringBuilderPool.getInstance().acquire();
        final String prefix = sb.append(Thread.currentThread().getName()).append(' ')
                .toString();
        StringBuilderPool.getInstance().release(sb);
        return prefix;
    }

}
