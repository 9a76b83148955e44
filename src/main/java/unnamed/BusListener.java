package unnamed;

/**
 * Gets the state events posted on the BusRegistry, with their type code.
 */
public interface BusListener {
    void onEvent(int type, BusEvent event);
}
