package jp.quatenex.line.barato.activity.callhistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * A call started or ended while the call history is shown: the list is read again.
 */
final class CallHistoryUpdateReceiver extends BroadcastReceiver {
    final CallHistoryActivity fragment;

    CallHistoryUpdateReceiver(CallHistoryActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CallHistoryLoadTask(fragment));
    }
}
