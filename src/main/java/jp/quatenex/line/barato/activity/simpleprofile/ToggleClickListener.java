/*
 * Click handler that flips the activity's left button state, passing true as the second argument.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final SimpleProfileActivity activity;

	ToggleClickListener(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
    	this.activity.updateSendState(!this.activity.leftButtonActive, true);
    }
}
