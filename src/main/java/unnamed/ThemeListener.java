package unnamed;

/**
 * Registered with ThemeManager2 for a set of events (friends added or blocked, groups left, the
 * profile updated...); hears each of them as it happens.
 */
public interface ThemeListener {
    void onEvent(ClearEvent event);
}
