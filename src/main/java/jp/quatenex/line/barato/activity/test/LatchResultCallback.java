/*
 * Bridges the asynchronous menu refresh back to DataResetTask's waiting thread. Both outcomes
 * release the latch; on error, the exception is first stored in the shared array so the waiter
 * sees it once await returns.
 */
package jp.quatenex.line.barato.activity.test;

import java.util.concurrent.CountDownLatch;

import unnamed.ApiCallback3;

final class LatchResultCallback implements ApiCallback3 {
    
    private final DataResetTask outer;

    LatchResultCallback(final DataResetTask outer,
            final CountDownLatch latch,
            final Exception[] errors)
    {
        this.outer = outer;
        this.latch = latch;
        this.errors = errors;
    }

    private final CountDownLatch latch;
    private final Exception[] errors;

    @Override
    public final void onSuccess(Object result)
    {
        latch.countDown();
    }

    @Override
    public final void onError(Exception e)
    {
        errors[0] = e;
        latch.countDown();
    }
}
