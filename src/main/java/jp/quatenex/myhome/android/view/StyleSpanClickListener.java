/*
 * Passes a click to the ClickableStyleSpanTextView's listener only when one is set and
 * clickHandled is false.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

final class StyleSpanClickListener
		implements View.OnClickListener
{
	final ClickableStyleSpanTextView view;

	StyleSpanClickListener(ClickableStyleSpanTextView view) {
		super();
		this.view = view;
	}
	public final void onClick(View v) {
		if ((view.clickListener != null) && (!view.clickHandled))
			view.clickListener.onClick(v);
	}
}
