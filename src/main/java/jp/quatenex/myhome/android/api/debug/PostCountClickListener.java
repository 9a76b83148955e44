/*
 * Parses the entered number and assigns it to both ServerConfig.firstPostCount and
 * ServerConfig.postCount, then closes the screen. Text that is not an int shows a toast and
 * changes neither count.
 */
package jp.quatenex.myhome.android.api.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.ServerConfig;

final class PostCountClickListener implements View.OnClickListener {

	final TestApiErrorActivity activity;

	final EditText input;

	PostCountClickListener(TestApiErrorActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	public final void onClick(View view) {
		try {
			ServerConfig.firstPostCount = ServerConfig.postCount = Integer.parseInt(this.input.getText().toString());
			activity.finish();
		} catch (Exception e) {
			Toast.makeText(activity, "Wrong post count.", Toast.LENGTH_SHORT).show();
		}
	}

}
