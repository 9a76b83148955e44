/*
 * Handles thread-pool errors. Log prefixes carry a tag and the next value of a shared sequence.
 * Out-of-memory or runtime failures either trigger a finish-process broadcast or are rethrown,
 * depending on the pool's enabled flag.
 */
package jp.quatenex.line.barato.util;

import android.content.Intent;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.BroadcastHelper;
import unnamed.StringBuilderPool;

final class ProcessExceptionHandler extends BaseExceptionHandler {

    final DynamicThreadPool errorReporter;

    private ProcessExceptionHandler(DynamicThreadPool errorReporter) {
        super(errorReporter);
        this.errorReporter = errorReporter;
    }

    ProcessExceptionHandler(DynamicThreadPool errorReporter, byte unused) {
        this(errorReporter);
    }

    /** {@inheritDoc} */
    @Override
    protected final String buildPrefix() {
        final StringBuilder sb = StringBuilderPool.getInstance().acquire();
        // Each call advances the shared counter, so successive prefixes read like "[LINE] #5 "
        // then "[LINE] #6 ".
        final String r = sb
                .append("[LINE] #").append(DynamicThreadPool.threadIdSeq.incrementAndGet()).append(' ')
                .toString();
        // The string is built before the builder goes back to the pool, so later reuse cannot
        // change it.
        StringBuilderPool.getInstance().release(sb);
        return r;
    }

    /** {@inheritDoc} */
    @Override
    protected final OutOfMemoryError handleOutOfMemory(final OutOfMemoryError e) {
        // When enabled, the error is returned to the caller after the broadcast instead of being
        // thrown.
        if (errorReporter.enabled) {
            BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), new Intent("jp.quatenex.line.barato.common.FINISH_PROCESS"));
        } else {
            throw e;
        }
        return e;
    }

    /** {@inheritDoc} */
    @Override
    protected final RuntimeException handleRuntimeException(final RuntimeException e) {
        if (errorReporter.enabled) {
            BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), new Intent("jp.quatenex.line.barato.common.FINISH_PROCESS"));
        } else {
            throw e;
        }
        return e;
    }
}
