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
    public final void onUpdated(long l, long l1, long l2) {
        // l is compared with the bound item's id, so events for a sticker the row no longer shows
        // are dropped.
        if (owner.currentItem != null && owner.currentItem.getId() == l) {
        	owner.postSizeMessage(l2);
        }
    }

    @Override
    public final void onProgress(long l, long l1, int i) {
        if (owner.currentItem != null && owner.currentItem.getId() == l) {
        	owner.postProgressMessage(i);
        }
    }

	private final StickerItemView owner;

}
