package jp.quatenex.line.barato.util;

import android.os.Build;

/**
 * What the platform allows for inline chat videos.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** Inline video needs TextureView (API 14). */
    public static boolean isAutoPlayAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * A player can move between surfaces (inline view and full-screen player) without being
     * re-prepared from API 16 on.
     */
    public static boolean isSurfaceSharingSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
