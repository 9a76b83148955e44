package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Which app is in front.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The package of the process that the user sees, or null when none can be found. On newer
     * platforms only this app's own processes are listed, which still tells whether it is in
     * front.
     */
    public static String getForegroundPackageName(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.pkgList != null && info.pkgList.length > 0) {
                return info.pkgList[0];
            }
        }
        return null;
    }
}
