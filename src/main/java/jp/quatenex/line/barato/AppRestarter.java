package jp.quatenex.line.barato;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

/**
 * Restarts the app from its launcher screen. Unless the process is kept, the start is scheduled
 * and the process ends, so that settings read at start-up take effect.
 */
public final class AppRestarter {

    private AppRestarter() {
    }

    public static void restart(Context context, boolean keepProcess) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null)
            return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (keepProcess) {
            context.startActivity(intent);
            return;
        }
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 500L, pending);
        Process.killProcess(Process.myPid());
    }
}
