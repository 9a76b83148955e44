/*
 * Resets ServerConfig's post counts to fixed values, 20 for postCount and 10 for firstPostCount,
 * and then closes the screen.
 */
package jp.quatenex.myhome.android.api.debug;

import android.view.View;

import unnamed.ServerConfig;

final class ResetCountClickListener implements View.OnClickListener {

	final TestApiErrorActivity activity;

	ResetCountClickListener(TestApiErrorActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ServerConfig.postCount = 20;
		ServerConfig.firstPostCount = 10;
		activity.finish();
	}
}
