package unnamed;

/**
 * Tells a ThemeListener that data it shows has changed, so what it shows is stale.
 */
public final class ClearEvent {
}
