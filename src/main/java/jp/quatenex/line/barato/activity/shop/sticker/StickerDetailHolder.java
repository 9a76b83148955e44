package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * What a dialog opened from the sticker detail screen holds on to: the screen, whose purchase it
 * may start again.
 */
final class StickerDetailHolder
{
    final ShopStickerDetailActivity activity;

    StickerDetailHolder(ShopStickerDetailActivity activity)
    {
        this.activity = activity;
    }
}
