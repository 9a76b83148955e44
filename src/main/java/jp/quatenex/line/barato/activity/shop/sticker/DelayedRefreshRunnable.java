/*
 * Runnable wrapper that hides the detail activity's sticker preview when it runs, so the hide can
 * be posted to a Handler.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

final class DelayedRefreshRunnable implements Runnable
{
    final ShopStickerDetailActivity activity;

    DelayedRefreshRunnable(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;

    }

    @Override
    public final void run()
    {
        activity.hideStickerPreview();
    }

}
