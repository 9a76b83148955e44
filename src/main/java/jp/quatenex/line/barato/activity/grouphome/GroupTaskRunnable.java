package jp.quatenex.line.barato.activity.grouphome;

import android.widget.Toast;

import jp.quatenex.line.barato.R;
import unnamed.GroupListItem;
import unnamed.HomeGroupManager;
import unnamed.PostContext;
import unnamed.PostSyncHelper;

/**
 * Hides a group's home from the dashboard, off the UI thread: the server is told, then the cell at
 * position goes from the grid.
 */
final class GroupTaskRunnable implements Runnable {

    final GroupHomeDashboardDialog dialog;
    final String groupId;
    final int position;

    GroupTaskRunnable(GroupHomeDashboardDialog dialog, String groupId, int position) {
        this.dialog = dialog;
        this.groupId = groupId;
        this.position = position;
    }

    @Override
    public final void run() {
        boolean hidden;
        try {
            PostContext home = PostSyncHelper.findHome(groupId);
            if (home != null) {
                HomeGroupManager.hideGroup(home.homeId);
            }
            hidden = true;
        } catch (Exception e) {
            hidden = false;
        }
        final boolean done = hidden;
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog.isFinishingOrInactive()) {
                    return;
                }
                if (!done) {
                    Toast.makeText(dialog.context, R.string.error_connection, Toast.LENGTH_SHORT).show();
                    return;
                }
                GroupHomeListAdapter adapter = dialog.adapter;
                if (position >= 0 && position < adapter.getCount()) {
                    GroupListItem item = adapter.getItem(position);
                    if (item != null && groupId.equals(item.mid)) {
                        adapter.remove(item);
                    }
                }
                adapter.notifyDataSetChanged();
                dialog.updateEmptyView();
            }
        });
    }
}
