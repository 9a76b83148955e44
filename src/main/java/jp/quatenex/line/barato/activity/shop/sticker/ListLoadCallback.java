package jp.quatenex.line.barato.activity.shop.sticker;

import java.util.List;

import unnamed.StickerListPlace;

/**
 * Gets one page of a sticker shop list: the rows, whether more pages follow, and the "more" row
 * that loads them; or the error that stopped the load.
 */
public abstract class ListLoadCallback {
    public abstract void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem);

    public abstract void onError(StickerListPlace placement, Exception exception);
}
