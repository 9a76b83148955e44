/*
 * Runnable that ScreenOffReceiver posts 100 ms after a request; when it runs it broadcasts the
 * shared finish-activity action with the child category, so receivers filtering on that category
 * can close their activities.
 */
package jp.quatenex.line.barato;

import android.content.Context;
import android.content.Intent;

import unnamed.BroadcastHelper;

/**
 * 子アクティビティを強制的に破棄するためのタスク。
 */
final class FinishChildActivityTask implements Runnable {

    final ScreenOffReceiver receiver;
    final Context context;

    FinishChildActivityTask(ScreenOffReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent finish = new Intent("jp.quatenex.line.barato.common.FINISH_ACTIVITY");
        finish.addCategory("CATEGORY_FINISH_ACTIVITY_CHILD");
        BroadcastHelper.sendBroadcast(context, finish);
    }
}
