/*
 * Runnable that ScreenOffReceiver posts only while the app is in the foreground, 200 ms after a
 * request; when it runs it broadcasts the finish-activity action with the main category.
 */
package jp.quatenex.line.barato;

import android.content.Context;
import android.content.Intent;

import unnamed.BroadcastHelper;

/**
 * メインアクティビティを強制的に破棄するためのタスク。
 */
final class FinishMainActivityTask implements Runnable {

    final ScreenOffReceiver receiver;
    final Context context;

    FinishMainActivityTask(ScreenOffReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent finish = new Intent("jp.quatenex.line.barato.common.FINISH_ACTIVITY");
        // The action is the same as the child task's and only the category differs; because this
        // task runs 100 ms later, child activities get their broadcast first.
        finish.addCategory("CATEGORY_FINISH_ACTIVITY_MAIN");
        BroadcastHelper.sendBroadcast(context, finish);
    }
}
