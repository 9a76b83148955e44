package unnamed;

/**
 * Runs on the handler's thread. onError gets only the throwable; the ReceiveOperation is kept but not
 * passed on.
 */
final class ErrorDispatchTask implements Runnable {
    final WeakHandlerCallback callback;
    final Throwable mError;
    final ReceiveOperation mOperation;

    ErrorDispatchTask(WeakHandlerCallback weakHandlerCallback, ReceiveOperation result, Throwable e) {
        this.callback = weakHandlerCallback;
        this.mOperation = result;
        this.mError = e;
    }

    @Override
    public final void run() {
        this.callback.onError(this.mError);
    }
}
