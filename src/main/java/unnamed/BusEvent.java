package unnamed;

/**
 * An event of the app's state bus; its type code travels beside it.
 */
public class BusEvent {
}
