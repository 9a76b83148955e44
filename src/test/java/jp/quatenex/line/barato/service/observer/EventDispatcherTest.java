package jp.quatenex.line.barato.service.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** One outcome for a key's listeners: each hears it, a failing one stops none, progress only where taken. */
public class EventDispatcherTest {

    private final List<String> heard = new ArrayList<String>();

    private class Recorder implements ResultListener {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onSucceeded(Object key, Object data) {
            heard.add(name + " ok " + key + " " + data);
        }

        @Override
        public void onCanceled(Object key) {
            heard.add(name + " canceled " + key);
        }

        @Override
        public void onFailed(Object key, Throwable throwable) {
            heard.add(name + " failed " + key + " " + throwable.getMessage());
        }
    }

    private class ProgressRecorder extends Recorder implements ProgressListener {
        ProgressRecorder(String name) {
            super(name);
        }

        @Override
        public void onProgress(long current, long total) {
            heard.add(name + " " + current + "/" + total);
        }
    }

    private final ResultListener failing = new ResultListener() {
        @Override
        public void onSucceeded(Object key, Object data) {
            throw new IllegalStateException();
        }

        @Override
        public void onCanceled(Object key) {
            throw new IllegalStateException();
        }

        @Override
        public void onFailed(Object key, Throwable throwable) {
            throw new IllegalStateException();
        }
    };

    private final List listeners = Arrays.asList(new Recorder("a"), failing, new ProgressRecorder("b"));

    @Test
    public void tellsEveryListenerTheSuccessPastOneThatThrows() {
        EventDispatcher.createSuccess(listeners, "obj1", "done").run();
        assertEquals("[a ok obj1 done, b ok obj1 done]", heard.toString());
    }

    @Test
    public void tellsTheFailureAndTheCancelWithTheirKey() {
        EventDispatcher.createFailed(listeners, "obj1", new Exception("timeout")).run();
        EventDispatcher.createCanceled(listeners, "obj2").run();
        assertEquals("[a failed obj1 timeout, b failed obj1 timeout, a canceled obj2, b canceled obj2]",
                heard.toString());
    }

    @Test
    public void sendsProgressOnlyToProgressListeners() {
        EventDispatcher.createProgress(listeners, "obj1", 30L, 100L).run();
        assertEquals("[b 30/100]", heard.toString());
    }
}
