package unnamed;

/**
 * Tells a sticker list screen which of its views to show: the progress, the empty list, the error
 * or the list itself.
 */
public enum UpdateViewsEvent {
    SHOW_PROGRESS,
    SHOW_EMPTY_LIST,
    SHOW_ERROR,
    SHOW_LIST
}
