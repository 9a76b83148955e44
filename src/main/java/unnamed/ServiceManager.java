package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Ends the app's helper processes once their work is done.
 */
public final class ServiceManager {

    /** The process the album upload service runs in. */
    public static final String UPLOAD = ":upload";

    private ServiceManager() {
    }

    /** Ends this process when it is the helper process named by suffix. */
    public static void stop(String suffix) {
        ActivityManager manager = (ActivityManager) ApplicationHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid && info.processName != null && info.processName.endsWith(suffix)) {
                Process.killProcess(pid);
            }
        }
    }
}
