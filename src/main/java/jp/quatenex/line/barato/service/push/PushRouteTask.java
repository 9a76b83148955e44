package jp.quatenex.line.barato.service.push;

import android.content.Context;

/**
 * Hands a push that needs no text of its own (a group invitation or join, a payment) to the fetch
 * of operations at once, off the receiver's thread.
 */
final class PushRouteTask implements Runnable {
    final PushDispatcher owner;
    final Context context;
    final PendingPush pushInfo;
    final boolean onForeground;

    PushRouteTask(PushDispatcher owner, Context context, PendingPush pushInfo, boolean onForeground) {
        this.owner = owner;
        this.context = context;
        this.pushInfo = pushInfo;
        this.onForeground = onForeground;
    }

    @Override
    public final void run() {
        owner.storePendingPush(context, pushInfo, onForeground, 0, true);
    }
}
