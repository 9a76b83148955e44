/*
 * Copies a checkbox's state into the static TestApiErrorActivity.checkFlagC, so the setting
 * outlives the activity and is restored in its next onCreate.
 */
package jp.quatenex.myhome.android.api.debug;

import android.widget.CompoundButton;

/**
 * 에러 타입 check.
 *
 */
final class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {

	final TestApiErrorActivity activity;

	CheckedFlagListener(TestApiErrorActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton source, boolean isChecked) {
		TestApiErrorActivity.checkFlagC = isChecked;
	}
}
