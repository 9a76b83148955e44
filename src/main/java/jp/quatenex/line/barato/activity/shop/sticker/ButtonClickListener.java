/*
 * Routes clicks from a sticker row's download area and edit button, telling them apart by view id.
 * A download click prefetches the row's ListItem through StickerCache, and an edit click passes
 * the row position to the owner's callback as a delete request.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.StickerCache;

final class ButtonClickListener implements android.view.View.OnClickListener {

    ButtonClickListener(StickerItemView stickeritemview) {
		super();
		owner = stickeritemview;
	}

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
        case R.id.sticker_list_download_area:
            Object tag = view.getTag();
            if (tag instanceof ListItem)
            {
                // The download area's tag is the ListItem that StickerItemView.bind sets in
                // MY_STICKER mode when the item can still be downloaded.
                ListItem item = (ListItem)tag;
				StickerCache.getInstance().prefetch(item, null);
            }
            break;

        case R.id.sticker_list_item_edit_button:
            if (owner.listener != null) {
            	// The tag is the Integer position that bind sets on the edit button in
            	// MY_STICKER_EDIT mode.
            	tag = view.getTag();
            	if (tag instanceof Integer) {
            		owner.listener.onDelete((Integer)tag);
            	}
            	break;
            }
        	
        default:
        	break;
        }
    }

	private final StickerItemView owner;
}
