package jp.quatenex.line.barato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Ends the app's process when a worker broadcasts FINISH_PROCESS after an error it cannot
 * recover from, so that the app starts again from a clean state.
 */
final class FinishProcessReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("jp.quatenex.line.barato.common.FINISH_PROCESS".equals(intent.getAction())) {
            Process.killProcess(Process.myPid());
        }
    }
}
