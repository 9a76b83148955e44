/*
 * Runs on the fragment's handler after the friend count has been read in the background.
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.activity.main.MainHeaderController;

final class FriendListCountUpdateRunnable implements Runnable
{
	final FriendListBackgroundRunnable parent;
	final int badgeCount;
	
	FriendListCountUpdateRunnable(FriendListBackgroundRunnable friendlistbackgroundrunnable, int i)
	{
		parent = friendlistbackgroundrunnable;
		badgeCount = i;
	}
	
  @Override
  public final void run()
  {
    // Applies any pending adapter refresh before showing the list, then puts the value in the
    // header's friend count. The field holds the friend count despite its name.
    if ((parent.owner.friendListView != null) && (!parent.owner.activity.isFinishing()))
    {
      parent.owner.friendListView.flushPendingUpdate();
      parent.owner.showList();
      MainHeaderController.getInstance().setFriendCount(badgeCount);
    }
  }
}
