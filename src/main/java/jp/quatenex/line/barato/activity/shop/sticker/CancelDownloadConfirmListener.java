/*
 * Handles the confirm dialog that DeleteClickListener shows: a click asks StickerCache to cancel
 * the download of the item captured at construction, looked up by its id.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import unnamed.StickerCache;

final class CancelDownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

    CancelDownloadConfirmListener(DeleteClickListener cancelclicklistener, ListItem listitem)
    {
        super();
        parent = cancelclicklistener;
        item = listitem;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
            StickerCache.getInstance().cancel(item.getId());
    }

    private final DeleteClickListener parent;
	private final ListItem item;
}
