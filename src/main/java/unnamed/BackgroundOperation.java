package unnamed;

/** Work that a ProgressDialogTask runs in the background, then reports on the main thread. */
public interface BackgroundOperation {

    /** Runs in the background; false or an exception counts as a failure. */
    boolean doTask() throws Exception;

    void onSuccess();

    /** exception is null when doTask returned false; message is the exception's message. */
    void onError(Exception exception, String message);
}
