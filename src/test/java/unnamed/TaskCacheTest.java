package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

/** One task per key among callers: shared while it runs, dropped when it ends, cancelled all at once. */
public class TaskCacheTest {

    /** Holds what the cache hands it, to run later. */
    private final List<Runnable> queued = new ArrayList<Runnable>();
    private final List<LoadTask> created = new ArrayList<LoadTask>();
    private final TaskCache cache = new TaskCache(queued::add, key -> {
        LoadTask task = new LoadTask(key);
        created.add(task);
        return task;
    });

    @Test
    public void sharesOneTaskPerKeyUntilItCompletes() throws Exception {
        ListenableFuture first = cache.submit("sticker/1");
        assertSame(first, cache.submit("sticker/1"));
        assertSame(first, cache.getTask("sticker/1"));
        assertEquals(1, queued.size());

        queued.get(0).run();
        assertEquals("loaded sticker/1", first.get());
        assertNull(cache.getTask("sticker/1"));
        assertTrue(first != cache.submit("sticker/1"));
        assertNull(cache.submit(null));
    }

    @Test
    public void executeRunsOnTheCallersThreadAndForgetsTheKey() {
        assertEquals("loaded a", cache.execute("a"));
        assertTrue(queued.isEmpty());
        assertNull(cache.getTask("a"));
    }

    @Test
    public void aFailedExecuteRethrowsAndLetsTheNextCallRetry() {
        try {
            cache.execute("fail");
            fail();
        } catch (Exception e) {
            assertEquals(ExecutionException.class, e.getClass());
            assertEquals("no such item", e.getCause().getMessage());
        }
        assertNull(cache.getTask("fail"));
        cache.submit("fail");
        assertEquals(2, created.size());
    }

    @Test
    public void cancelAllCancelsAndForgetsEveryTask() throws Exception {
        ListenableFuture a = cache.submit("a");
        cache.submit("b");
        cache.cancelAll();
        assertTrue(a.isCancelled());
        assertTrue(created.get(1).cancelledWhile);
        assertNull(cache.getTask("a"));
        queued.get(0).run();
        try {
            a.get();
            fail();
        } catch (Exception e) {
            assertEquals(CancelledException.class, e.getCause().getClass());
        }
    }

    static final class LoadTask extends ListenableTask {
        boolean cancelledWhile;

        LoadTask(Object key) {
            super(key);
        }

        @Override
        protected Object doInBackground(Object key) throws Exception {
            if ("fail".equals(key)) {
                throw new IllegalStateException("no such item");
            }
            return "loaded " + key;
        }

        @Override
        protected void onCancelled(boolean wasRunning) {
            cancelledWhile = true;
        }
    }
}
