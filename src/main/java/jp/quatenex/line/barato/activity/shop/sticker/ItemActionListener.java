/*
 * Handles row actions from the my-list adapter of ShopStickerMyListActivity. onDelete asks for
 * confirmation before deleting, and onStartMove puts the list view into move mode for a drag.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.AlertDialogBuilder;

final class ItemActionListener implements ItemActionCallback {

	final ShopStickerMyListActivity activity;

	ItemActionListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDelete(int position) {
        DeleteConfirmListener listener;
		// Setting pendingFocus arms DeleteConfirmListener, which clears it on the first confirm.
		// The item and position are fixed now, when the dialog opens.
		activity.pendingFocus = true;
		final ListItem item = activity.stickerAdapter.getListItem(position);
		listener = new DeleteConfirmListener(this, item, position);
		
		AlertDialogBuilder activityBuilder =
			new AlertDialogBuilder(activity.context);
		activityBuilder.setMessage(activity.context.getString(2131167961))
			.setPositiveButton(activity.context.getString(2131166292), listener)
			.setNegativeButton(activity.context.getString(2131165524), null)
			.create().show();
	}

	@Override
	public final void onStartMove(int position) {
		// A start request while the list is already in move mode does not restart the drag.
		if (!activity.listView.isMoveMode()) {
			activity.listView.setMoveMode(true);
			activity.listView.startMove(position);
		}
	}
}
