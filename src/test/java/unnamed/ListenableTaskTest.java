package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The task's one outcome: each completion listener hears it once, also when it comes late. */
public class ListenableTaskTest {

    private final List<String> heard = new ArrayList<String>();

    @Test
    public void tellsEachListenerTheResultOnceAndLateListenersAtOnce() {
        TaskCacheTest.LoadTask task = new TaskCacheTest.LoadTask("k");
        task.addCompletionListener((key, result, failure) -> heard.add(key + "=" + result + "/" + failure));
        task.addCompletionListener((key, result, failure) -> {
            throw new IllegalStateException("a listener that fails");
        });
        task.run();
        assertTrue(task.isDone());
        task.addCompletionListener((key, result, failure) -> heard.add("late " + result));
        assertEquals("[k=loaded k/null, late loaded k]", heard.toString());
    }

    @Test
    public void aFailureReachesTheListenersAndNoResultIsKept() {
        TaskCacheTest.LoadTask task = new TaskCacheTest.LoadTask("fail");
        task.addCompletionListener((key, result, failure) -> heard.add(result + "/" + failure.getMessage()));
        task.run();
        assertEquals("[null/no such item]", heard.toString());
    }

    @Test
    public void aDoneTaskCanNotBeCancelledNorTakeProgressListeners() {
        TaskCacheTest.LoadTask task = new TaskCacheTest.LoadTask("k");
        task.run();
        assertFalse(task.cancel(true));
        assertFalse(task.cancelledWhile);
        assertFalse(task.addProgressListener(progress -> { }));
    }

    @Test
    public void progressIsSentOnlyInStepsAboveOnePercent() {
        List<Float> steps = new ArrayList<Float>();
        ListenableTask task = new ListenableTask("k") {
            @Override
            protected Object doInBackground(Object key) {
                updateProgress(0.5f);
                updateProgress(0.505f);
                updateProgress(0.52f);
                updateProgress(0.4f);
                updateProgress(0.995f);
                updateProgress(0.999f);
                return null;
            }

            @Override
            protected void onCancelled(boolean wasRunning) {
            }
        };
        ProgressCallback listener = steps::add;
        assertTrue(task.addProgressListener(listener));
        task.run();
        assertEquals("[0.5, 0.52, 0.995, 0.999, 1.0]", steps.toString());
        // held weakly by the task: kept reachable until here
        assertTrue(listener != null);
    }
}
