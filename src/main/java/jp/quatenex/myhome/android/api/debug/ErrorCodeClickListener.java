/*
 * Parses the entered text as an int into the shared ServerConfig.errorCode and closes the screen.
 * If the text does not parse, it shows a toast and leaves both the code and the screen as they
 * were.
 */
package jp.quatenex.myhome.android.api.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ServerConfig;

final class ErrorCodeClickListener implements View.OnClickListener {

	final TestApiErrorActivity activity;

	final EditText input;

	ErrorCodeClickListener(TestApiErrorActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public final void onClick(View view) {
		try {
			ServerConfig.errorCode = Integer.parseInt(this.input.getText().toString());
			activity.finish();
		} catch (Exception e) {
			Toast.makeText(activity, "Wrong input.", Toast.LENGTH_SHORT).show();
		}
	}

}
