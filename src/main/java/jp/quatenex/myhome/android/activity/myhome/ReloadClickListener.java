/*
 * When clicked, runs ProfileCheckRunnable for the activity on the shared legacy executor instead
 * of on the click handler's thread.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class ReloadClickListener implements View.OnClickListener {

	final MyHomeActivity activity;
	
	ReloadClickListener(MyHomeActivity activity) {
		this.activity =  activity;
	}
	
	@Override
	public final void onClick(View v) {
		ExecutorType category = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutorLegacy().execute(new ProfileCheckRunnable(activity));
	}
}
