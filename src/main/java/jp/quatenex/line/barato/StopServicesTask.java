/*
 * Runnable that ScreenOffReceiver posts 750 ms after a request, before KillProcessTask ends the
 * process; it stops the running services that share this process's pid.
 */
package jp.quatenex.line.barato;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * 動作しているサービスをすべて終了するタスク。
 */
final class StopServicesTask implements Runnable {

    final ScreenOffReceiver receiver;
    final LineApplication application;

    StopServicesTask(ScreenOffReceiver receiver, LineApplication application) {
        this.receiver = receiver;
        this.application = application;
    }

    @Override
    public final void run() {
        // このプロセスで動いているサービスをすべて終わらせる
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 1024 running services. The pid check skips services in other processes,
        // and each match is stopped through an explicit intent built from its component.
        for (ActivityManager.RunningServiceInfo task : manager.getRunningServices(1024)) {
            if (task.pid == Process.myPid()) {
                Intent stopped = new Intent();
                stopped.setComponent(task.service);

                application.stopService(stopped);
            }
        }
    }
}
