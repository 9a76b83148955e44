package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Whether the device can record snap movies: it needs a camera and the platform's video encoder
 * and muxer (API 18).
 */
public final class SnapMovieChecker {

    private SnapMovieChecker() {
    }

    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && ApplicationHolder.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
