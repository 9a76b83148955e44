/*
 * Runnable that updateList posts after each list update; it asks the guide popup to check the
 * inner ListView of the pull-to-refresh list.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.widget.ListView;

final class ListScrollCheckTask implements Runnable {
    TimelineController controller;

    ListScrollCheckTask(TimelineController controller)
    {
        this.controller = controller;
    }
    
	@Override
	public final void run()
	{
		controller.popupMenu.showOnGroupPost((ListView) controller.listView.getRefreshableView());
	}
}
