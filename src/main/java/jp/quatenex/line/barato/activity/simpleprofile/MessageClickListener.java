/*
 * On tap, hands the item's upload request to the row's action listener, if one is set; otherwise
 * the tap is ignored.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
	final MessageViewHolder row;
	final UploadItem item;
	MessageClickListener(final MessageViewHolder row, final UploadItem item) {
		this.row = row;
		this.item = item;
	}
	@Override
	public final void onClick(final View v) {
		if (this.row.actions != null) {
			this.row.actions.onUploadRequested(this.item.getRequest());
		}
	}
}
