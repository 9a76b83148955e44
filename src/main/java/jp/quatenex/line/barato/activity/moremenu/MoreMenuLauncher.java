/*
 * Opens more-menu destinations from a Context: scheme URLs through UrlRouter, installed apps by
 * their launch intent, store pages for missing apps, campaign pages in a web view, and plain URLs
 * by a VIEW intent. launchByType chooses among these by menu type, and launchScheme and
 * buildCampaignIntent serve the campaign cases. Activities started directly by launchByType and
 * openUrl reset the pass-lock timer.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.model.MenuItemType;

import unnamed.StringUtils;
import unnamed.WebViewFragment;

public final class MoreMenuLauncher {
    private static String TAG = "MoreMenuHelper";
    final Context context;

    public MoreMenuLauncher(Context ctx) {
        context = ctx;
    }

    /**
     * Returns false both when routing throws and when the router declines; a URL containing "pay"
     * first records the more tab as the pay screen's source.
     */
    public final boolean launchScheme(String url) {
        boolean success = false;
        try {
            if (url.contains("pay")) {
                LinePayLaunchActivity.setFromSource("from.moreTab");
            }
            success = UrlRouter.getInstance().open(context, url, false);
        } catch (Exception e) {
            Log.e(TAG, "error in executeWithScheme", e);
        }
        return success;
    }

    public final void launchByType(String pkgName, String marketUrl, String campaignUrl, MenuItemType appType) {
        PackageManager pm = context.getPackageManager();
        // The launch intent is null when the package has no launchable activity; that decides the
        // installed case in the first two branches.
        Intent intent = pm.getLaunchIntentForPackage(pkgName);
        switch (appType) {
            case LINK_APP:
                if (intent == null) {
                    intent = buildMarketIntent(marketUrl);
                }
                break;
            // If the app is installed, the campaign URL opens instead of the app: through
            // launchScheme when its pattern is supported, otherwise in a web view. If it is not
            // installed, the store page opens.
            case LINK_APP_CAMPAIGN_IF_INSTALLED:
                if (intent == null) {
                    intent = buildMarketIntent(marketUrl);
                } else if (SchemeUrlPatterns.isSupportedUrl(campaignUrl)) {
                    launchScheme(campaignUrl);
                    intent = null;
                } else {
                    intent = buildCampaignIntent(campaignUrl);
                }
                break;
            // The campaign opens whether or not the app is installed.
            case LINK_APP_CAMPAIGN_ALWAYS:
                if (SchemeUrlPatterns.isSupportedUrl(campaignUrl)) {
                    launchScheme(campaignUrl);
                    intent = null;
                } else {
                    intent = buildCampaignIntent(campaignUrl);
                }
                break;
            // Other menu types start nothing here.
            default:
                intent = null;
                break;
        }
        // Nothing happens when no intent was built, for example with an empty market URL; a
        // missing handler is swallowed, and the lock timer is then not reset.
        if (intent != null) {
            try {
                context.startActivity(intent);
                PassLockManager.getInstance().resetLockTimer();
                return;
            } catch (ActivityNotFoundException e) {
                return;
            }
        }
    }

    private static Intent buildMarketIntent(String url) {
        Intent intent;
        if (StringUtils.isEmpty(url)) {
            intent = null;
        } else {
            // On API 7 and older, store web links are rewritten to the older market host before
            // being opened.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
                url = url.replace("https://play.google.com/store/apps/", "http://market.android.com/");
            }
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // NEW_TASK lets the intent start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private Intent buildCampaignIntent(String url) {
        Intent intent;
        if (StringUtils.isEmpty(url)) {
            intent = null;
        } else {
            intent = WebViewFragment.createIntentWithTitle(context, Uri.parse(url), -1);
        }
        return intent;
    }

    /**
     * Unlike launchByType, a missing handler here throws ActivityNotFoundException to the caller.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        PassLockManager.getInstance().resetLockTimer();
    }
}
