/*
 * Asks MoreMenuManager to refresh the more-menu info and passes the fragment's infoCallback for
 * the result. The refresh is forced only when forceRefresh is set, and any exception is swallowed
 * inside the task.
 */
package jp.quatenex.line.barato.activity.moremenu;

import unnamed.MoreMenuManager;

final class BannerLoadTask implements Runnable {
	final MoreMenuFragment fragment;
	final boolean forceRefresh;

	BannerLoadTask(MoreMenuFragment fragment, boolean forceRefresh) {
		this.fragment = fragment;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public final void run() {
		try {
			MoreMenuManager.getInstance().refreshMoreMenuInfo(
					this.forceRefresh, true, fragment.infoCallback);
		} catch (Exception e) {
		}
	}
}
