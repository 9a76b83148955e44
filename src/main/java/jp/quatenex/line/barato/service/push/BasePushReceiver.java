/*
 * Base receiver whose static helpers route a push provider's tokens and messages into
 * PushRegistrar and PushHandler; subclasses parse the intents.
 */
package jp.quatenex.line.barato.service.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PushProvider;
import unnamed.StringUtils;

public class BasePushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Empty for overriding
    }

    protected static void handleToken(Context context, PushProvider provider, String token) {
        // A null or empty token counts as a failed registration for that provider.
        if (StringUtils.isNotEmpty(token)) {
            PushRegistrar.addPendingProvider(provider, token);
        } else {
            PushRegistrar.onTokenFailed(context, provider);
        }
    }

    protected static void handleMessage(Context context, SaveTaskListener message) {
        // Messages that arrive without a Context are dropped.
        if (context != null) {
            PushHandler.getInstance().handlePush(context, message, true);
        }
    }

    protected static void handleTokenFailure(Context context, PushProvider provider) {
        PushRegistrar.onTokenFailed(context, provider);
    }

}
