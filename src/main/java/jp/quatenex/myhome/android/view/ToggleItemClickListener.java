/*
 * Row click handler for ToggleItem: a click retries and returns to the primary panel only while
 * the secondary panel is visible; otherwise it is ignored.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

final class ToggleItemClickListener
		implements View.OnClickListener
{
	final ToggleItem owner;
	ToggleItemClickListener(ToggleItem owner)
	{
		this.owner = owner;
	}
	public final void onClick(View view) {
		if (this.owner.secondaryPanel.getVisibility() == View.VISIBLE) {
			this.owner.onRetry();
			this.owner.showPrimary();
		}
	}
}
