package jp.quatenex.line.barato.service.push;

import android.content.Context;

import unnamed.PushType;

/**
 * Hands a message push to the fetch of operations, which brings the message and its notification;
 * the push counts at the default fetch level.
 */
final class PushRetryTask implements Runnable {
    private static final int DEFAULT_FETCH_LEVEL = 5;

    final PushDispatcher owner;
    final PendingPush pushInfo;
    final Context context;
    final boolean onForeground;
    final PushType serviceType;

    PushRetryTask(PushDispatcher owner, PendingPush pushInfo, Context context, boolean onForeground,
            PushType serviceType) {
        this.owner = owner;
        this.pushInfo = pushInfo;
        this.context = context;
        this.onForeground = onForeground;
        this.serviceType = serviceType;
    }

    @Override
    public final void run() {
        owner.storePendingPush(context, pushInfo, onForeground, DEFAULT_FETCH_LEVEL, true);
    }
}
