/*
 * Handles taps in AddfriendActivity's friend list. A header opens the buddy list only when it
 * belongs to the recommend section. A recommended row opens a simple profile dialog with
 * RecommendedAddCallback, and any other row except an invite row opens a recommend dialog. Only
 * one popup may show at a time.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.helper.BuddyListLauncher;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventParam;
import unnamed.EventReporter;

final class RecommendedItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
	final AddfriendActivity activity;
	
	RecommendedItemClickListener(AddfriendActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// findItem returns null for positions that have no row, so such taps do nothing.
		RowData row = activity.friendAdapter.findItem(position);
		if (row == null) {
			return;
		}
		if (row.isHeader)
		{
			if (row.isRecommendSection) {
				BuddyListLauncher.launchBuddyList(activity, false);
			}
			return;
		}
		// ignore taps while a profile popup is already open
		if ((activity.profileDialog != null) && (activity.profileDialog.isShowing())) {
			return;
		}
		String mid = row.mid;
		if (row.isRecommendSection)
		{
			EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_RECOMMENDED_OFFICIAL_ACCOUNT_IN_ADD_FRIENDS).putParam(EventParam.ADDFRIENDS_MID, mid).send();
			AnalyticsTracker.getInstance().track("officialaccount_profile_addfriends");
			activity.profileDialog = ProfileDialog.newSimpleProfileDialog(activity.context, row.friend);
			activity.profileDialog.setCallback(new RecommendedAddCallback(this, position));
		}
		else
		{
			// An invite row returns before any dialog is created, so the stored profileDialog is
			// left as it was.
			if (row.isInviteSection) {
				return;
			}
			activity.profileDialog = ProfileDialog.newRecommendDialog(activity, mid);
			activity.profileDialog.setCallback(new RecommendationDialogCallback(this));
			activity.profileDialog.setOnShowListener(new PopupShowListener(this));
		}
		if (activity.profileDialog != null)
		{
			activity.profileDialog.setOnDismissListener(new PopupDismissListener(this));
			// refreshOnPause stays false from here until PopupDismissListener sets it back when
			// the popup closes.
			activity.refreshOnPause = false;
			activity.profileDialog.show();
		}
	}
}
