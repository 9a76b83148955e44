package unnamed;

/**
 * The push handler's deferred work: hands the individual events that were dispatched but not yet
 * delivered on to their listeners.
 */
final class PushCallbackTask implements Runnable {
    final PushCallbackHandler handler;

    PushCallbackTask(PushCallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        IndividualEventDispatcher.getInstance().flush();
    }
}
