package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * The pending fetch of an access token that concurrent callers wait on: complete hands every
 * waiter the token, its lifetime and when it was fetched, or the fetch's failure.
 */
final class TokenFuture {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Triple result;
    private volatile Exception error;

    final boolean isDone() {
        return done.getCount() == 0;
    }

    final void complete(String token, long expiry, long fetchedAt, Exception failure) {
        result = new Triple(token, Long.valueOf(expiry), Long.valueOf(fetchedAt));
        error = failure;
        done.countDown();
    }

    /**
     * Waits for the fetch; its (token, expiry, fetchedAt), or ExecutionException when it failed.
     */
    final Triple get() throws InterruptedException, ExecutionException {
        done.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
