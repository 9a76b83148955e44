package jp.quatenex.line.barato.common;

import android.app.ActivityManager;
import android.content.Context;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Tells the app's processes apart: the main one is named after the package, the others add ":sub"
 * or ":upload".
 */
public final class ProcessHelper {

    private static volatile String processName;

    private ProcessHelper() {
    }

    public static boolean isMainProcess() {
        Context context = ApplicationHolder.getApplication();
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(final Context context) {
        if (processName == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int pid = android.os.Process.myPid();
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }
}
