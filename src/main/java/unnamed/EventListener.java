package unnamed;

/**
 * Called on the dispatcher's thread, either directly or through its handler. Screen dispatchers
 * send event codes with data; the sync manager's bus sends operations. A listener overrides the
 * kind it takes and ignores the other.
 */
public interface EventListener {

    public default void onEvent(int eventCode, Object data) {
    }

    public default void onEvent(Operation operation) {
    }
}
