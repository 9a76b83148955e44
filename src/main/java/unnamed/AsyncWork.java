package unnamed;

/**
 * One piece of work that PhotoLoadTask runs off the main thread. doWork runs in the background;
 * then exactly one of onSuccess, onError (an exception, or doWork returning false) or onCancel
 * runs on the main thread, and each of them ends in onFinish unless a subclass replaces it.
 */
public abstract class AsyncWork {

    /** The work; false reports a failure. */
    public abstract boolean doWork() throws Exception;

    public void onSuccess() {
        onFinish();
    }

    public void onCancel() {
        onFinish();
    }

    /** exception is null when doWork returned false. */
    public void onError(Exception exception, String message) {
        onFinish();
    }

    public void onFinish() {
    }
}
