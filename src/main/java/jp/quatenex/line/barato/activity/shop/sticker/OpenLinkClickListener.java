/*
 * Opens url when it is set, otherwise the market page from marketUrl, and then tells the activity
 * a link was opened.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.ActivityNotFoundException;
import android.view.View;

import jp.quatenex.line.barato.util.LinkUtils;

final class OpenLinkClickListener implements View.OnClickListener
{
    final ShopStickerDetailActivity activity;
    final String url;
    final String marketUrl;

    OpenLinkClickListener(ShopStickerDetailActivity shopstickerdetailactivity, String s, String s1)
    {
        activity = shopstickerdetailactivity;
        url = s;
        marketUrl = s1;

    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            if (url != null)
                LinkUtils.openUrl(activity.context, url);
            else
                LinkUtils.openMarket(activity.context, marketUrl);
            // This line is reached only when opening did not throw. If no app can handle the link,
            // the exception is caught and onExternalLinkOpened is skipped.
            activity.onExternalLinkOpened();
        }
        catch (ActivityNotFoundException e)
        {
        }
    }

}
