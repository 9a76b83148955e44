package unnamed;

import android.app.Activity;
import android.media.AudioManager;

/** State checks and common setup for activities. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True once the activity is finishing or destroyed, or when there is none. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isAlive(Activity activity) {
        return !isFinishing(activity);
    }

    /** Home screens play videos and music, so the volume keys control the media volume. */
    public static void setup(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
