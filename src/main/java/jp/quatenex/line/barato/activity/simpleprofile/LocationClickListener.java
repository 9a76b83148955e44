/*
 * Forwards a tap to the row's action listener with the location captured at construction; with no
 * listener set, the tap does nothing.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import jp.quatenex.line.barato.model.Location;

final class LocationClickListener implements View.OnClickListener {
	final MessageViewHolder row;
	final Location location;
	LocationClickListener(final MessageViewHolder row, final Location location) {
		this.row = row;
		this.location = location;
	}
	@Override
	public final void onClick(final View v) {
		if (this.row.actions != null) {
			this.row.actions.onLocationClicked(this.location);
		}
	}
}
