package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.myhome.android.model.StickerModel;

// 투고 메뉴 Listener
final class StickerDetailListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final StickerModel item;

    StickerDetailListener(final Activity activity, final StickerModel item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ShopStickerDetailActivity.start(activity, item.packageId, true);
    }
}
