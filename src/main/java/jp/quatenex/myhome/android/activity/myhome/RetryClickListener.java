/*
 * When clicked, restarts the home load with its spinner through startReload, which does nothing if
 * a load is already running.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final MyHomeLoadCallback listener;
	
	RetryClickListener(MyHomeLoadCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		listener.activity.startReload(true);
	}
}
