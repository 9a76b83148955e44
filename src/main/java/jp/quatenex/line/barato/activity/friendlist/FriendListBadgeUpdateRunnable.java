/*
 * Runs on the fragment's handler to put a count read in the background into the main header's
 * badge.
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.activity.main.MainHeaderController;

final class FriendListBadgeUpdateRunnable implements Runnable
{
  final FriendListBackgroundRunnable parent;
  final int badgeCount;
  
  FriendListBadgeUpdateRunnable(FriendListBackgroundRunnable paramFriendListBackgroundRunnable, int paramInt)
  {
    parent = paramFriendListBackgroundRunnable;
    badgeCount = paramInt;
  }
  
  @Override
  public final void run()
  {
    // Skipped once the list view is gone or the activity is finishing, so a late post does not
    // touch a closing screen.
    if ((parent.owner.friendListView != null) && (!parent.owner.activity.isFinishing())) {
      MainHeaderController.getInstance().setBadgeCount(badgeCount);
    }
  }
}
