package jp.quatenex.line.barato.service.push;

import android.content.Context;

import java.util.List;

import unnamed.PushProvider;

/**
 * Asks each push service of one registration round for a token: GCM by a registration intent,
 * NPush by a subscription. The tokens come back to the receivers, which hand them to
 * PushRegistrar.
 */
final class ProviderRegisterTask implements Runnable {
    final PushManager manager;
    final List<PushProvider> providers;
    final Context context;

    ProviderRegisterTask(PushManager manager, List<PushProvider> providers, Context context) {
        this.manager = manager;
        this.providers = providers;
        this.context = context;
    }

    @Override
    public final void run() {
        for (PushProvider provider : providers) {
            if (provider == PushProvider.GOOGLE_GCM) {
                C2DMReceiver.register(context, false);
            } else if (provider == PushProvider.NHN_NNI) {
                NNIReceiver.requestSubscribe(context);
            }
        }
    }
}
