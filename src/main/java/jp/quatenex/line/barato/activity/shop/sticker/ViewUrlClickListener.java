/*
 * Opens url in whichever app handles a VIEW intent and tells the detail activity that an external
 * link was opened.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ViewUrlClickListener implements View.OnClickListener
{
    final ShopStickerDetailActivity activity;
    final String url;

    ViewUrlClickListener(ShopStickerDetailActivity shopstickerdetailactivity, String s)
    {
        activity = shopstickerdetailactivity;
        url = s;

    }

    @Override
    public final void onClick(View view)
    {
        // Uri.parse runs outside the try, so only a missing handling activity is caught; in that
        // case onExternalLinkOpened is skipped.
        Uri uri = Uri.parse(url);
        try
        {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
            activity.onExternalLinkOpened();
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
        }
    }

}
