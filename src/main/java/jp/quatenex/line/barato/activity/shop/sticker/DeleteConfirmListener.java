package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import java.io.IOException;

import unnamed.ImageFileException;
import unnamed.StickerPackageManager;

/**
 * Positive-button handler for the delete confirmation opened by ItemActionListener.onDelete. It
 * deletes the package of the item captured when the dialog opened, then removes that captured
 * position from the adapter.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final ItemActionListener outer;
	private final ListItem item;
	private final int position;

	DeleteConfirmListener(final ItemActionListener outer, ListItem listItem, int position) {
		this.outer = outer;
		this.item = listItem;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// onDelete sets pendingFocus and this clears it before deleting, so a second confirm does
		// nothing until onDelete runs again.
		if (outer.activity.pendingFocus) {
			outer.activity.pendingFocus = false;
			try {
				// If this throws, the adapter row is kept and the exception is only printed.
				StickerPackageManager.getInstance().deletePackage(item.getProductId());
				outer.activity.stickerAdapter.removeItem(this.position);
				// A count of 1 after removal makes the activity run showList.
				if (outer.activity.stickerAdapter.getCount() == 1) {
					outer.activity.showList();
				}
			} catch (ImageFileException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
