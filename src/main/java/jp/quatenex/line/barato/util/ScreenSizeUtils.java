package jp.quatenex.line.barato.util;

import android.util.DisplayMetrics;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ScreenSize;

/**
 * The size of the device's screen in pixels.
 */
public final class ScreenSizeUtils {

    private ScreenSizeUtils() {
    }

    public static ScreenSize getScreenSize() {
        DisplayMetrics dm = ApplicationHolder.getApplication().getResources().getDisplayMetrics();
        return new ScreenSize(dm.widthPixels, dm.heightPixels);
    }

    public static ScreenSize getSize() {
        return getScreenSize();
    }
}
