/*
 * Copies the toggle button's state into the static TestApiErrorActivity.toggleEnabled, which
 * onCreate reads to restore the toggle.
 */
package jp.quatenex.myhome.android.api.debug;

import android.widget.CompoundButton;

final class ToggleButtonListener implements CompoundButton.OnCheckedChangeListener {

	final TestApiErrorActivity activity;

	ToggleButtonListener(TestApiErrorActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton src, boolean on) {
		TestApiErrorActivity.toggleEnabled = on;
	}
}
