/*
 * Runnable posted by WeakHandlerCallback.onResult. Running on the handler's thread, it passes the
 * stored ReceiveOperation to the callback's onSuccess.
 */
package unnamed;

final class ResultDispatchTask implements Runnable {
    final WeakHandlerCallback callback;
    final ReceiveOperation mOperation;

    ResultDispatchTask(WeakHandlerCallback weakHandlerCallback, ReceiveOperation result) {
        this.callback = weakHandlerCallback;
        this.mOperation = result;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.mOperation);
    }
}
