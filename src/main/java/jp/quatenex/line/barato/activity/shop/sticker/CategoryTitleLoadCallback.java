package jp.quatenex.line.barato.activity.shop.sticker;

import java.util.List;

import unnamed.Category;
import unnamed.ItemType;
import unnamed.StickerListPlace;
import unnamed.StickerPackageManager;

/**
 * Gets the shop's categories when a category list was opened without its title: they are kept
 * for later lists, and this one is headed with its category's name.
 */
final class CategoryTitleLoadCallback extends ListLoadCallback {
    final ShopStickerCategoryListActivity activity;

    CategoryTitleLoadCallback(ShopStickerCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
        if (list == null || activity.header == null) {
            return;
        }
        for (Object row : list) {
            ListItem item = (ListItem) row;
            if (item.type == ItemType.CATEGORY) {
                Category category = new Category();
                category.id = item.getId();
                category.name = item.getCategoryName();
                StickerPackageManager.rememberCategory(category);
                if (category.id == activity.categoryId) {
                    activity.header.setTitle(category.name);
                }
            }
        }
    }

    /** Without the categories the list keeps its empty title; its packages still load. */
    @Override
    public final void onError(StickerListPlace placement, Exception exception) {
    }
}
