package jp.quatenex.line.barato.common;

/**
 * Registered with a screen that reports its life-cycle events; told of each one, e.g. that the
 * screen is going away, so that what hangs on it can close.
 */
public interface ActivityListener {
    void onActivityEvent();
}
