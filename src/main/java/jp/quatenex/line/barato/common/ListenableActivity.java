package jp.quatenex.line.barato.common;

/**
 * A screen that tells registered listeners of its life-cycle events, so that what hangs on it,
 * like a popup, can close with it.
 */
public interface ListenableActivity {
    void addListener(ActivityListener listener);

    void removeListener(ActivityListener listener);
}
