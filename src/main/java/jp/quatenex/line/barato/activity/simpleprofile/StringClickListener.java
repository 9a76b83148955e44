/*
 * On tap, passes the stored text to onStickerClicked; nothing happens when no listener is set.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

final class StringClickListener implements View.OnClickListener {
	final MessageViewHolder row;
	final String messageText;
	StringClickListener(final MessageViewHolder row, final String messageText) {
		this.row = row;
		this.messageText = messageText;
	}
	@Override
	public final void onClick(final View v) {
		if (this.row.actions != null) {
			this.row.actions.onStickerClicked(this.messageText);
		}
	}
}
