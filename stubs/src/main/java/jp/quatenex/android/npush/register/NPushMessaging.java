package jp.quatenex.android.npush.register;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the NPush push service SDK, which is not served: requests go out as broadcasts to
 * the NPush service. Without that service on the device nobody answers, so a subscription times
 * out and the app falls back to its other push service.
 */
public final class NPushMessaging {
    static final String SERVICE_PACKAGE = "jp.quatenex.android.npush";

    private NPushMessaging() {
    }

    public static void requestSubscribe(Context context, String serviceId) {
        context.sendBroadcast(request("jp.quatenex.android.npush.intent.REQUEST_SUBSCRIBE", context, serviceId));
    }

    public static void requestCheckKeepAlive(Context context, String serviceId, String targetId) {
        Intent intent = request("jp.quatenex.android.npush.intent.REQUEST_CHECK_KEEPALIVE", context, serviceId);
        intent.putExtra("targetId", targetId);
        context.sendBroadcast(intent);
    }

    private static Intent request(String action, Context context, String serviceId) {
        Intent intent = new Intent(action);
        intent.setPackage(SERVICE_PACKAGE);
        intent.putExtra("app", context.getPackageName());
        intent.putExtra("serviceId", serviceId);
        return intent;
    }
}
