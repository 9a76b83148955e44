package unnamed;

/**
 * Posted on a search screen's bus when the user asks to search around the current position.
 */
public final class MyLocationClickEvent {
}
