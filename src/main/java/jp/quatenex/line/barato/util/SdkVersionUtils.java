package jp.quatenex.line.barato.util;

import android.os.Build;

/**
 * Platform features that depend on the Android version.
 */
public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** ViewGroup.setMotionEventSplittingEnabled exists from API 11 on. */
    public static boolean supportsSplitMotionEvents() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
