package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A queued background task reports its key with the result, or with the error it failed with. */
@RunWith(RobolectricTestRunner.class)
public class QueuedTaskTest {

    private final List<Object[]> finished = new ArrayList<Object[]>();
    private boolean ran;

    private QueuedTask task(final Object result, final Exception error) {
        QueuedTask task = new QueuedTask() {
            @Override
            public Object doInBackground() throws IOException {
                ran = true;
                if (error instanceof IOException) {
                    throw (IOException) error;
                }
                return result;
            }
        };
        task.setTaskKey(TaskKey.ofType4("shop"));
        task.setCallback((key, e, r) -> finished.add(new Object[] {key, e, r}));
        return task;
    }

    @Test
    public void reportsTheResultUnderTheTaskKey() {
        task("spec", null).run();
        assertEquals(1, finished.size());
        assertEquals(TaskKey.ofType4("shop"), finished.get(0)[0]);
        assertNull(finished.get(0)[1]);
        assertEquals("spec", finished.get(0)[2]);
    }

    @Test
    public void reportsTheFailure() {
        IOException failure = new IOException("offline");
        task(null, failure).run();
        assertSame(failure, finished.get(0)[1]);
        assertNull(finished.get(0)[2]);
    }

    @Test
    public void aTaskCancelledBeforeItRunsDoesNoWork() {
        QueuedTask task = task("spec", null);
        task.cancel();
        task.run();
        assertFalse(ran);
        assertEquals(CancelledException.class, finished.get(0)[1].getClass());
    }
}
