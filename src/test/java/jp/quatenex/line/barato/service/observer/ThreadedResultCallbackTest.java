package jp.quatenex.line.barato.service.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A screen's result callback: one outcome, delivered on the main thread whichever thread reports it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadedResultCallbackTest {

    private final List<String> delivered = new ArrayList<String>();
    private final List<Thread> threads = new ArrayList<Thread>();

    private final ThreadedResultCallback callback = new ThreadedResultCallback(null) {
        @Override
        protected void deliverSuccess(Object key, Object data) {
            threads.add(Thread.currentThread());
            delivered.add("ok " + key + " " + data);
        }

        @Override
        protected void deliverCanceled() {
            delivered.add("canceled");
        }

        @Override
        protected void deliverFailed(Throwable throwable) {
            threads.add(Thread.currentThread());
            delivered.add("failed " + throwable.getMessage());
        }
    };

    @Test
    public void aReportFromAWorkerIsDeliveredOnTheMainThread() throws Exception {
        Thread worker = new Thread(() -> callback.onFailed("obj1", new Exception("timeout")));
        worker.start();
        worker.join();
        assertEquals(0, delivered.size());
        ShadowLooper.idleMainLooper();
        assertEquals("[failed timeout]", delivered.toString());
        assertEquals(Thread.currentThread(), threads.get(0));
    }

    @Test
    public void deliversOnlyTheFirstOutcomeAndAtOnceOnTheMainThread() {
        callback.onSucceeded("obj1", "data");
        assertEquals("[ok obj1 data]", delivered.toString());
        callback.onFailed("obj1", new Exception("late"));
        callback.onCanceled("obj1");
        ShadowLooper.idleMainLooper();
        assertEquals(1, delivered.size());
    }
}
