package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Requests that come in a burst: once the burst settles, only the newest one is worked on. */
public class AsyncQueueTest {

    private final List<Object> processed = new ArrayList<Object>();

    private final AsyncQueue queue = new AsyncQueue() {
        @Override
        protected Object process(Object req) {
            synchronized (processed) {
                processed.add(req);
            }
            return null;
        }
    };

    @Test
    public void worksOnlyOnTheNewestRequestOfABurst() throws Exception {
        queue.initialDelayMs = 200;
        queue.idleDelayMs = 50;
        queue.enqueue("a");
        Thread worker = queue.worker;
        queue.enqueue("ab");
        queue.enqueue("abc");
        worker.join(5000);
        assertEquals("[abc]", processed.toString());

        queue.enqueue("x");
        queue.worker.join(5000);
        assertEquals("[abc, x]", processed.toString());
    }
}
