package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** The device's cameras. */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** True when the device has any camera, front or back. */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
