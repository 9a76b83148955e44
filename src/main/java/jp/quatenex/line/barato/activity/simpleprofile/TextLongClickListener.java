/*
 * Sends a long-pressed view's text, or an empty string if it is not a TextView, to
 * onTextLongClicked.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;
import android.widget.TextView;

final class TextLongClickListener implements View.OnLongClickListener {
	final MessageViewHolder row;
	TextLongClickListener(final MessageViewHolder row) {
		this.row = row;
	}

	@Override
	public final boolean onLongClick(final View v) {
		if (this.row.actions != null) {
			CharSequence text = "";
			try {
				text = ((TextView) v).getText();
			} catch (Exception ignore) { }
			this.row.actions.onTextLongClicked(text);
		}
		// Returning true consumes the long press even with no listener set.
		return true;
	}
}
