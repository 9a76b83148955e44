package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Turns a link of a message into the one to open: an app link stays when an installed app
 * handles it; otherwise a web link in its "url" parameter, if it has one, is used instead.
 */
public final class LinkHelper {

    private LinkHelper() {
    }

    public static String resolveUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return uri.toString();
        }
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, uri), PackageManager.MATCH_DEFAULT_ONLY);
        if (handlers != null && !handlers.isEmpty()) {
            return uri.toString();
        }
        String fallback = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        return fallback != null ? fallback : uri.toString();
    }
}
