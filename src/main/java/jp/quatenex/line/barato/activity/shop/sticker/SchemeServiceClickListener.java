/*
 * Used on the sticker detail screen, where a tap sends the stored url through the shared UrlRouter
 * instance with the activity's context.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;

/**
 * Passes schemeUrl to UrlRouter. Any exception is swallowed, and onExternalLinkOpened
 * is then skipped.
 */
final class SchemeServiceClickListener implements View.OnClickListener
{
    /**
     * Both fields are set once at construction; schemeUrl is passed unchanged to the router.
     */
    final ShopStickerDetailActivity activity;
    final String schemeUrl;

    SchemeServiceClickListener(ShopStickerDetailActivity shopstickerdetailactivity, String s)
    {
        activity = shopstickerdetailactivity;
        schemeUrl = s;

    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            UrlRouter.getInstance().open(activity.context, schemeUrl, false);
            activity.onExternalLinkOpened();
        }
        catch (Exception exception)
        {
        }
    }

}
