package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.line.barato.util.ExecutorCategory;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class ReloadClickListener implements View.OnClickListener {

	final MyHomeActivity activity;
	
	ReloadClickListener(MyHomeActivity activity) {
		this.activity =  activity;
	}
	
	@Override
	public final void onClick(View v) {
		ExecutorCategory category = ExecutorCategory.BASEACTIVITY;
		// Runs the profile check on the shared background executor instead of the UI thread.
		ThreadPoolManager.getSharedExecutorLegacy().execute(new ProfileCheckRunnable(activity));
	}
}
