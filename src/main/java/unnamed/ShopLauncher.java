package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerCategoryListActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

/**
 * Opens the sticker shop: at a category when one is given (id above 0), otherwise on its front
 * page.
 */
public final class ShopLauncher {

    private ShopLauncher() {
    }

    public static void start(Context context, long categoryId, String categoryTitle) {
        if (categoryId > 0L) {
            ShopStickerCategoryListActivity.start(context, categoryId, categoryTitle);
        } else {
            ShopStickerMainActivity.startWithType(context, null);
        }
    }
}
