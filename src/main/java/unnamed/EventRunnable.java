/*
 * Carries one event onto the dispatcher's handler thread. When run, it calls the listener captured
 * at post time, so a later key change does not redirect an event that is already queued.
 */
package unnamed;

final class EventRunnable implements Runnable {
    private final int eventId;
    private final EventListener listener;
    private final Object payload;
    final EventDispatcher outer;

    EventRunnable(EventDispatcher eventDispatcher, EventListener listener,
            int eventId, Object payload) {
        super();
        outer = eventDispatcher;
        this.listener = listener;
        this.eventId = eventId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        listener.onEvent(eventId, payload);
    }
}
