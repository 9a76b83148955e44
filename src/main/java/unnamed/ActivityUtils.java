package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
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

    /** The class name of the activity on top of this app's task, or null when there is none. */
    public static String getTopActivityClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null
                ? null : tasks.get(0).topActivity.getClassName();
    }
}
