/*
 * Actions that the friend list's click and long-click listeners dispatch for a tapped row;
 * FriendListActionHandler implements them against the fragment.
 */
package jp.quatenex.line.barato.activity.friendlist;

import unnamed.FriendEntry;

public interface FriendListActions {
	void showProfileDialog(String mid);
	void showFriendMenu(String mid);
	void showGroupMenu(String mid);
	void showDetailDialog(String mid);
	void showRecommendationDialog(FriendEntry entry);
	void showFreeCallMenu(String mid);
	void showMyProfile();
	void callFriend(String mid);
	void openOfficialAccounts();
	void openPaidCallList();
}
