package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerDownloadListener;

/**
 * Forwards size and progress only for the sticker this row currently shows. Start, error and
 * complete events are ignored.
 */
final class ItemDownloadProgressListener implements StickerDownloadListener {

    ItemDownloadProgressListener(StickerItemView stickeritemview) {
		super();
		owner = stickeritemview;
	}

    @Override
    public final void onUpdated(long id, long downloadedSize, long packageSize) {
        // id is compared with the bound item's id, so events for a sticker the row no longer shows
        // are dropped.
        if (owner.currentItem != null && owner.currentItem.getId() == id) {
        	owner.postSizeMessage(packageSize);
        }
    }

    @Override
    public final void onProgress(long id, long downloadedSize, int percent) {
        if (owner.currentItem != null && owner.currentItem.getId() == id) {
        	owner.postProgressMessage(percent);
        }
    }

	private final StickerItemView owner;

}
