/*
 * Drag-and-drop handler for the my-list. onDragStart takes the dragged row out of the adapter into
 * activity.focusedItem, and onDrop inserts it at the drop position, so onDragStart must run first.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.customview.DragDropListener;

final class SortChangeListener implements DragDropListener {

	private final ShopStickerMyListActivity activity;

	SortChangeListener(ShopStickerMyListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onDrop(int position) {
		if (activity.stickerAdapter != null && activity.focusedItem != null) {
			// A drop at position 0 is moved to 1, so a dropped row never lands at index 0; drops
			// at 0 and 1 both insert at 1.
			int visiblePosition = (position == 0) ? 1 : position;
			activity.stickerAdapter.insertItem(activity.focusedItem, visiblePosition);
		}
	}

	@Override
	public final void onDragStart(int position) {
		if (activity.stickerAdapter != null) {
			// The removed item is held in focusedItem until onDrop inserts it back.
			activity.focusedItem = activity.stickerAdapter.removeItem(position);
		}
	}
}
