package jp.quatenex.line.barato.util;

import android.util.DisplayMetrics;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ImageSize;

/**
 * The image size that the screen calls for, as AppAccess hands it out.
 */
public final class DisplayHelper {

    /** Screens whose shorter side has fewer pixels than this get the small images. */
    private static final int SMALL_SCREEN_MAX_PIXELS = 720;

    private DisplayHelper() {
    }

    public static ImageSize getImageSize() {
        DisplayMetrics metrics = ApplicationHolder.getContext().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) < SMALL_SCREEN_MAX_PIXELS ? ImageSize.SMALL : ImageSize.NORMAL;
    }
}
