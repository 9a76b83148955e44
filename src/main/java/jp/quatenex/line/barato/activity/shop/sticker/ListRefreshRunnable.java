/*
 * Runnable for the my-list screen that updates item status in the adapter, redraws the list, then
 * updates the activity's buttons, in that order; it dereferences stickerAdapter without a null
 * check.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Refreshes the sticker list and the buttons.
 *
 */
final class ListRefreshRunnable implements Runnable {

	private final ShopStickerMyListActivity activity;

	ListRefreshRunnable(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void run() {
        activity.stickerAdapter.updateStatus();
        activity.stickerAdapter.notifyDataSetChanged();
        activity.updateButtons();
    }
}
