/*
 * Applies the given MainTabs to the loader's owner fragment when run, and skips this when the
 * owner's activity is gone or finishing.
 */
package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.MainTabs;

final class ModelRefreshTask implements Runnable {
	final MenuDataLoader loader;
	final MainTabs tabs;

	ModelRefreshTask(MenuDataLoader loader, MainTabs tabs) {
		this.loader = loader;
		this.tabs = tabs;
	}

	@Override
	public final void run() {
		if ((loader.owner.getActivity() == null)
				|| (loader.owner.getActivity().isFinishing()))
			return;

		loader.owner.applyInfo(tabs);
	}
}
