package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Questions about the other apps on the device.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** True when an installed app opens the app link url. */
    public static boolean isInstalled(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
