/*
 * Opens the given url with a VIEW intent after reporting a download-app analytics event with the
 * package and app ids. The report is skipped when the package info isn't loaded, but the url is
 * opened either way.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.EventParam;
import unnamed.EventReporter;

final class DownloadAppClickListener implements View.OnClickListener
{
    final ShopStickerDetailActivity activity;
    final String url;

    DownloadAppClickListener(ShopStickerDetailActivity shopstickerdetailactivity, String s)
    {
        activity = shopstickerdetailactivity;
        url = s;

    }

    @Override
    public final void onClick(View view)
    {
        if (activity.packageInfo != null)
        {
            EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_CLICK_DOWNLOAD_APP_IN_STICKER_DETAIL)
                    .putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(activity.packageInfo.getId()))
                    .putParam(EventParam.STICKERSHOP_APP_ID, activity.packageInfo.getAppId()).send();
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the target starts in its own task.
        intent.addFlags(268435456);
        activity.startActivity(intent);
    }

}
