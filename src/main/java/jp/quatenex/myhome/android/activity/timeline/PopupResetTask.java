/*
 * Runnable that sets the guide popup's shown flag back to false and clears its stored dismissTask
 * reference.
 */
package jp.quatenex.myhome.android.activity.timeline;

final class PopupResetTask implements Runnable
{

	final GroupHomeGuidePopup popup;

	PopupResetTask(GroupHomeGuidePopup paramTimelinePopupMenu)
	{
		popup = paramTimelinePopupMenu;
	}

	@Override
	public final void run()
	{
		popup.shown = false;
		popup.dismissTask = null;
	}
}
