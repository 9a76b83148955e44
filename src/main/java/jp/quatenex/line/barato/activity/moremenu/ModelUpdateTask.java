/*
 * Updates more-menu badge state when run. With refreshRequired set, it syncs badges from the
 * fragment's info only when the store lacks the UPDATE_MORE_TAB feature and the main database has
 * no badge rows. In every case it then marks first display and clears expired new badges, both
 * with 0L.
 */
package jp.quatenex.line.barato.activity.moremenu;

import jp.quatenex.line.barato.model.MainTabs;

import unnamed.AllianceCarrierManager;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.FeatureType;
import unnamed.MoreMenuManager;
import unnamed.BadgeDao;

final class ModelUpdateTask implements Runnable {
	final MoreMenuFragment fragment;
	final boolean refreshRequired;

	ModelUpdateTask(MoreMenuFragment fragment, boolean refresh) {
		this.fragment = fragment;
		refreshRequired = refresh;
	}

	@Override
	public final void run() {
		if (refreshRequired) {
			MoreMenuManager.getInstance();
			MainTabs tabs = this.fragment.info;

			if ((!AllianceCarrierManager.getInstance().getStore().hasFeature(FeatureType.UPDATE_MORE_TAB))
					&& (BadgeDao.loadAllMap(DatabaseManager.getWritable(DbType.MAIN)).size() == 0)) {
				MoreMenuManager.syncMoreMenuBadges(tabs, true);
			}
		}
		MoreMenuManager.getInstance().markFirstDisplayed(0L);
		MoreMenuManager.getInstance().clearExpiredNewBadges(fragment.info, 0L);
	}
}
