package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import jp.quatenex.line.barato.common.CommonInitializer;

/**
 * The video call's camera settings that outlive a call: the rotation the user turned each camera
 * to (kept by the camera's name), and whether the device is a tablet.
 */
public final class CameraUtil {
    private static final String PREFS = "voip_camera_rotation";

    private CameraUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : CommonInitializer.getContext();
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasSavedRotation(Context context, String capturerName) {
        return capturerName != null && prefs(context).contains(capturerName);
    }

    /** The saved rotation in degrees, 0 when none is saved. */
    public static int getSavedRotation(String capturerName) {
        return capturerName == null ? 0 : prefs(null).getInt(capturerName, 0);
    }

    public static void saveRotation(Context context, String capturerName, int degrees) {
        if (capturerName != null) {
            prefs(context).edit().putInt(capturerName, degrees).apply();
        }
    }

    /** A large or extra-large screen. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
