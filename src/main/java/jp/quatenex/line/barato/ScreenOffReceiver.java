/*
 * Receiver that shuts the process down in timed steps on a Handler for the receiving thread. In
 * the foreground, child and then main activities get finish broadcasts at 100 and 200 ms. Services
 * stop at 750 ms and the process is killed at 1000 ms. If no application is set, nothing is
 * scheduled.
 */
package jp.quatenex.line.barato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * プロセス終了要求を受けて、アクティビティとサービスを終了させた後にプロセスを終了するレシーバ。
 */
final class ScreenOffReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, Intent intent) {
        final LineApplication application;
        try {
            application = ApplicationHolder.getApplication();
        } catch (Exception e) {
            return;
        }

        Handler handler = new Handler();
        if (application.isForeground()) {
            handler.postDelayed(new FinishChildActivityTask(this, context), 100L);
            handler.postDelayed(new FinishMainActivityTask(this, context), 200L);
        }
        handler.postDelayed(new StopServicesTask(this, application), 750L);
        handler.postDelayed(new KillProcessTask(this), 1000L);
    }
}
