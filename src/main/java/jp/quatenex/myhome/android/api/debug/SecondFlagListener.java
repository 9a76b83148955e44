/*
 * Copies a second checkbox's state into the static TestApiErrorActivity.checkFlagD, which onCreate
 * reads to restore the box.
 */
package jp.quatenex.myhome.android.api.debug;

import android.widget.CompoundButton;

/**
 * 에러 타입 check.
 *
 */
final class SecondFlagListener implements CompoundButton.OnCheckedChangeListener {

	final TestApiErrorActivity activity;

	SecondFlagListener(TestApiErrorActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton source, boolean isChecked) {
		TestApiErrorActivity.checkFlagD = isChecked;
	}

}
