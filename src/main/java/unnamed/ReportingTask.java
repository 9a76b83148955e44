package unnamed;

/**
 * Background work whose failures go to an error callback unless a subclass handles them itself.
 * The task that runs it calls doTask off the main thread, then onSuccess or onError, onCancelled
 * when it was cancelled, and onFinished last.
 */
public abstract class ReportingTask implements BackgroundOperation {

    private final ErrorCallback errorCallback;

    protected ReportingTask(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onSuccess() {
        // Subclasses show their results.
    }

    @Override
    public void onError(Exception exception, String message) {
        if (exception != null) {
            errorCallback.onError(exception);
        }
    }

    public void onCancelled() {
        // Subclasses undo what a cancelled run leaves behind.
    }

    public void onFinished() {
        // Subclasses update their views once the run is over.
    }
}
