package unnamed;

/**
 * Posted on a search screen's bus when the data behind the entered search has changed; the
 * results are searched again.
 */
public final class ClearInputEvent {
}
