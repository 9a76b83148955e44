/*
 * Puts ServerConfig.errorCode back to the value saved in TestApiErrorActivity.defaultErrorCode
 * when that class was initialized, and shows it in the field without closing the screen.
 */
package jp.quatenex.myhome.android.api.debug;

import android.view.View;
import android.widget.EditText;

import unnamed.ServerConfig;

final class ErrorCodeResetClickListener implements View.OnClickListener {

	final TestApiErrorActivity activity;

	final EditText input;

	ErrorCodeResetClickListener(TestApiErrorActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public final void onClick(View view) {
		ServerConfig.errorCode = TestApiErrorActivity.defaultErrorCode;
		input.setText("" + ServerConfig.errorCode);
	}

}
