package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sequence numbers that requests to the messaging server carry, so that an answer or a
 * retried request can be matched to the call that made it. Numbers are unique in the process.
 */
public final class RequestSequence {

    private static final AtomicInteger counter = new AtomicInteger();

    private RequestSequence() {
    }

    /** Returns the next number, never negative (-1 stands for "no request"). */
    public static int next() {
        return counter.getAndIncrement() & Integer.MAX_VALUE;
    }
}
