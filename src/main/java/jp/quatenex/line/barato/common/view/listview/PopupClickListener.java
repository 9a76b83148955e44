/*
 * Hides the owning PopupListView on a click on it, but only if closeWithClick is set at the moment
 * of the click.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {

	final PopupListView owner;

	PopupClickListener(PopupListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.closeWithClick) {
			owner.hide();
		}
	}
}
