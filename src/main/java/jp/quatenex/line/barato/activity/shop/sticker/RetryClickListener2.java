/*
 * Click handler on the download screen that shows the activity's confirm dialog again; the tap
 * does nothing else.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener
{
    final ShopStickerDownloadActivity activity;

    RetryClickListener2(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;

    }

    @Override
    public final void onClick(View view)
    {
        activity.showConfirmDialog();
    }

}
