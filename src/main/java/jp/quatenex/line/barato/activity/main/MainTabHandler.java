/*
 * Applies badge updates to the main tab views on the main thread. A message with what 1 carries a
 * BadgeType ordinal in arg1 and a count in arg2. handleMessage maps that type to one tab view of
 * the MainTabManager and sets its badge count or new-post mark, or it asks MainHeaderController to
 * refresh the timeline badge. The manager is held weakly, so a message that arrives after the
 * manager is gone is dropped.
 */
package jp.quatenex.line.barato.activity.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class MainTabHandler extends Handler
{
	private final Reference activityRef;

	MainTabHandler(final MainTabManager manager)
	{
		// Bound to the main looper so tab views are touched on the UI thread, whichever thread
		// posts the message.
		super(Looper.getMainLooper());
		activityRef = new WeakReference(manager);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		MainTabManager imageLoader = (MainTabManager) activityRef.get();

		if (imageLoader != null)
		{
			switch (msg.what)
			{
			case 1:
				BadgeType badgeType;
				try
				{
					// An arg1 outside the BadgeType ordinals throws here, and the message is
					// dropped without any change.
					badgeType = BadgeType.values()[msg.arg1];
				}
				catch (Exception e)
				{
					break;
				}

				int count = msg.arg2;

				switch (badgeType)
				{
				case ADD_FRIEND:
				{
					// The add-friend, timeline and notice-center cases act only when the manager's
					// initialTab matches, and otherwise the update is ignored.
					if (imageLoader.initialTab == MainTab.ADDFRIEND)
					{
						imageLoader.tabViews[MainTab.ADDFRIEND.index].setBadgeCount(count);
					}
					break;
				}
				case FRIEND:
					imageLoader.tabViews[MainTab.FRIEND.index].setBadgeCount(count);
					break;
				case TIMELINE_HAS_NEW_POST:
					if (imageLoader.initialTab == MainTab.TIMELINE)
					{
						// Only a count of exactly 1 turns the new-post mark on, and any other
						// value turns it off.
						imageLoader.tabViews[MainTab.TIMELINE.index].setHasNewPost(count == 1);
					}
					break;
				case TIMELINE_BADGE:
					if (imageLoader.initialTab == MainTab.TIMELINE)
					{
						imageLoader.tabViews[MainTab.TIMELINE.index].setBadgeCount(count);
					}
					break;
				// Example: arg1 = BadgeType.TALK.ordinal() and arg2 = 3 set the talk tab badge to
				// 3.
				case TALK:
					imageLoader.tabViews[MainTab.TALK.index].setBadgeCount(count);
					break;
				case MORE:
					imageLoader.tabViews[MainTab.MORE.index].setBadgeCount(count);
					break;
				case NOTICENTER:
					if (imageLoader.initialTab == MainTab.TIMELINE)
					{
						MainHeaderController.getInstance().refreshTimelineBadge();
					}
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
}
