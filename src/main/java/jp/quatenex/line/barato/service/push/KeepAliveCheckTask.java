package jp.quatenex.line.barato.service.push;

import android.content.Context;

import unnamed.PushProvider;

/**
 * Makes sure the NPush connection is alive: with a token the service is asked to check its
 * connection, without one a subscription is requested.
 */
final class KeepAliveCheckTask implements Runnable {
    final Context context;

    KeepAliveCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String token = PushRegistrar.getToken(PushProvider.NHN_NNI);
        if (token == null) {
            NNIReceiver.requestSubscribe(context);
        } else {
            NNIReceiver.requestKeepAlive(context, token);
        }
    }
}
