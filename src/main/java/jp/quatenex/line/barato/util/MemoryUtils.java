/*
 * Judges memory as low either by the device's per-app heap class, 32 MB or less, or by a shared
 * available-byte reading.
 */
package jp.quatenex.line.barato.util;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {

    public static int getMemoryClass(Context context) {
        ActivityManager am = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE));
        return am.getMemoryClass();
    }

    public static boolean isLowMemoryDevice(Context context) {
        return getMemoryClass(context) <= 32;
    }

    public static boolean isLowMemoryFlag() {
        Long availableBytes = MemoryInfo.getInstance().availableBytes;
        // A missing reading counts as not low; 1,000,000 bytes or fewer counts as low.
        return availableBytes != null && availableBytes <= 1000000L;
    }
}
