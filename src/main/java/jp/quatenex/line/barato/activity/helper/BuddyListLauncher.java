/*
 * Opens the buddy list. When the config enables the scheme service, it hands the configured URL to
 * UrlRouter along with the caller's scheme flag. Otherwise it starts BuddyListActivity directly.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;

import jp.quatenex.line.barato.activity.addfriend.BuddyListActivity;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;

import jp.quatenex.line.barato.AppConfig;

public final class BuddyListLauncher {

    public static void launchBuddyList(final Context context, boolean isCalledByScheme) {
        // Any exception from either path is swallowed, so a failed launch shows nothing and
        // reports nothing to the caller.
        try {
            if (AppConfig.getInstance().config.schemeServiceEnabled) {
                UrlRouter.getInstance().open(context,
                                                    AppConfig.getInstance().config.schemeServiceUrl,
                                                    isCalledByScheme);
            }
            else {
                BuddyListActivity.start(context);
            }
        } catch (Exception e) { }
    }
}
