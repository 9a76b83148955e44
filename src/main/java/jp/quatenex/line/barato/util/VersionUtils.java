package jp.quatenex.line.barato.util;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    /** Animation.cancel() exists from API 8 on. */
    public static boolean isAnimationCancelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** View.setAlpha exists from API 11 on. */
    public static boolean supportsViewAlpha() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
