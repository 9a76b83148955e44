package jp.quatenex.line.barato.service.push;

import android.content.Context;

import unnamed.PushProvider;

/**
 * Runs when an NPush subscription got no answer in ten minutes: NPush counts as failed for this
 * round.
 */
final class SubscribeTimeoutTask implements Runnable {
    final Context context;

    SubscribeTimeoutTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (NNIReceiver.resetSubscription()) {
            PushRegistrar.onTokenFailed(context, PushProvider.NHN_NNI);
        }
    }
}
