package jp.quatenex.line.barato.service.push;

import android.content.Context;

import unnamed.PushProvider;

/**
 * Runs 30 s after a GCM registration request: when no broadcast came back in that time, GCM counts
 * as failed for this round.
 */
final class RegistrationCheckTask implements Runnable {
    final Context context;

    RegistrationCheckTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (!C2DMReceiver.registering.get()) {
            PushRegistrar.onTokenFailed(context, PushProvider.GOOGLE_GCM);
        }
    }
}
