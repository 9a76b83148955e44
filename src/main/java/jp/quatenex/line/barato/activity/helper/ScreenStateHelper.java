package jp.quatenex.line.barato.activity.helper;

import unnamed.DebugInfoOverlay;

/**
 * Holds the on-screen debug overlay once a screen has created it. The overlay builds a Handler,
 * so it is created on first use from a thread with a Looper; background code only reaches it
 * after that.
 */
public final class ScreenStateHelper {

    private static DebugInfoOverlay controller;

    private ScreenStateHelper() {
    }

    public static synchronized boolean isScreenReady() {
        return controller != null;
    }

    public static synchronized DebugInfoOverlay getForegroundController() {
        if (controller == null) {
            controller = DebugInfoOverlay.getInstance();
        }
        return controller;
    }

    /**
     * Turns the overlay off and drops it, as the process shuts its screens down.
     */
    public static synchronized void release() {
        if (controller != null) {
            controller.setEnabled(false);
            controller = null;
        }
    }
}
