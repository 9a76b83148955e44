package unnamed;

/**
 * Registered with ListenerRegistry under an event id; told the id when that event is notified.
 */
public interface EventIdListener {
    void onProgress(int eventId);
}
