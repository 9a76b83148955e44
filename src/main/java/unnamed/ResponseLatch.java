package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Lets a thread wait for the answer to the request it sent: the response callback stores the
 * answer in response, then counts the latch down.
 */
public final class ResponseLatch extends CountDownLatch {
    public volatile RawResponse response;

    public ResponseLatch() {
        super(1);
    }
}
