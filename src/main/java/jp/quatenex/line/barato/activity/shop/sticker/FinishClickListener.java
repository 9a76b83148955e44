/*
 * Click handler that closes the download activity when its view is tapped, with no other side
 * effect.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    final ShopStickerDownloadActivity activity;

    FinishClickListener(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;

    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

}
