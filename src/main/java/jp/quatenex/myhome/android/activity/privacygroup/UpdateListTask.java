/*
 * Second half of the group list load, posted by LoadCursorTask to the list view. It hands the
 * loaded cursor to the panel's adapter, updates the progress view and redraws the list.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.database.Cursor;

import unnamed.CollectionUtils;
import android.view.View;

final class UpdateListTask
    implements Runnable
{

    final LoadCursorTask task;
    final Cursor cursor;

    UpdateListTask(LoadCursorTask loadcursortask, Cursor cursor1)
    {
        task = loadcursortask;
        cursor = cursor1;
    }

    @Override
    public final void run()
    {
        task.panel.groupAdapter.changeCursor(cursor);
        // On a non-initial load that returned no groups, the progress view stays as it was.
        if(task.isInitial || task.panel.groupAdapter.getCount() > 0)
            task.panel.progressView.setVisibility(View.GONE);
        // changeCursor has already pruned the selection, so a selection emptied there also
        // triggers the fallback selectGroup(-1, true).
        if(task.panel.groupAdapter.getCount() == 0 || CollectionUtils.isEmpty(task.panel.selectedGroupIds))
        {
            task.panel.selectGroup(Long.valueOf(-1L), true);
        }
        task.panel.groupAdapter.notifyDataSetChanged();
    }
}
