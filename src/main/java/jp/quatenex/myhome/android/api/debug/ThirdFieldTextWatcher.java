/*
 * Copies each edit of the third text field into the static TestApiErrorActivity.thirdText once the
 * change is applied; onCreate puts that text back when it is non-empty.
 */
package jp.quatenex.myhome.android.api.debug;

import android.text.Editable;
import android.text.TextWatcher;

final class ThirdFieldTextWatcher implements TextWatcher {

	final TestApiErrorActivity activity;

	ThirdFieldTextWatcher(TestApiErrorActivity activity) {
		this.activity = activity;
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public final void afterTextChanged(Editable s) {
		TestApiErrorActivity.thirdText = s.toString();
	}
}
