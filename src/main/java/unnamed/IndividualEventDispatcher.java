package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The server's individual-event pushes: each tells that new operations wait for this user. The
 * events dispatched since the last flush lead to one fetch from push.
 */
final class IndividualEventDispatcher {
    private static final IndividualEventDispatcher instance = new IndividualEventDispatcher();

    private final AtomicBoolean pending = new AtomicBoolean(false);

    static IndividualEventDispatcher getInstance() {
        return instance;
    }

    /** Takes in one event; the callback, when given, hears it with its payload. */
    final void dispatch(String payload, ResultCallback5 callback) {
        pending.set(true);
        if (callback != null)
            callback.onSuccess(payload);
    }

    final void flush() {
        if (pending.getAndSet(false))
            ScheduledFetchManager.getInstance().fetchFromPush();
    }
}
