package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app: a web page in the browser, an app's page in the market app. With
 * no app for the link, ActivityNotFoundException reaches the caller.
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A market link ("market://...") or an app's package name. */
    public static void openMarket(Context context, String marketUrl) {
        openUrl(context, marketUrl.contains(":") ? marketUrl : "market://details?id=" + marketUrl);
    }
}
