/*
 * Opens the shop detail screen for a received gift when its icon or subtitle is tapped, using the
 * GiftInfo that GiftMessageHolder stores as the view's tag. A sticker opens by its numeric package
 * id; a theme opens by its string product id through a present intent. Any other item kind, a null
 * kind or a missing tag does nothing, and any exception thrown while opening is swallowed.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.view.View;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeDetailActivity;

final class GiftClickListener
implements View.OnClickListener {
    final GiftMessageHolder holder;

    GiftClickListener(GiftMessageHolder giftMessageHolder) {
        this.holder = giftMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        boolean hasGiftInfo = view.getTag() instanceof GiftInfo;
        try {
            if (hasGiftInfo) {
                Context context;
                GiftInfo giftInfo = (GiftInfo)view.getTag();
                // The null check is needed because a switch on a null enum throws
                // NullPointerException.
                if (giftInfo.type != null) {
                    switch (giftInfo.type) {
                        case STICKER: {
                            ShopStickerDetailActivity.openDetail(view.getContext(), giftInfo.productId, giftInfo.mid, true);
                            break;
                        }
                        case THEME: {
                            context = view.getContext();
                            context.startActivity(ShopThemeDetailActivity.createPresentIntent(context, giftInfo.productGuid, giftInfo.mid, true));
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception exception) {}
    }
}
