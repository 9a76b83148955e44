package unnamed;

/**
 * Registered in ListenerRegistry under an event type, and told that type each time the event is
 * sent, e.g. 1 when a suggestion dictionary changed.
 */
public interface EventTypeListener {
    void onProgress(int eventType);
}
