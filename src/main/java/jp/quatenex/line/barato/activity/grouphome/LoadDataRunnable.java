package jp.quatenex.line.barato.activity.grouphome;

import java.util.List;

import unnamed.GroupListItem;
import unnamed.PostSyncHelper;

/**
 * Reads the homes the dashboard shows (the visible groups' and friends' homes) off the UI thread,
 * then puts them into the grid. One read at a time; a read asked for meanwhile is dropped.
 */
final class LoadDataRunnable implements Runnable {

    final GroupHomeDashboardDialog dialog;

    LoadDataRunnable(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        synchronized (dialog) {
            if (dialog.loading) {
                return;
            }
            dialog.loading = true;
        }
        List<GroupListItem> read;
        try {
            read = PostSyncHelper.fetchGroups(false, true, null);
        } catch (Exception e) {
            read = null;
        }
        final List<GroupListItem> items = read;
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (dialog) {
                    dialog.loading = false;
                }
                if (items == null || dialog.isFinishingOrInactive()) {
                    return;
                }
                dialog.adapter.replaceItems(items);
                dialog.adapter.notifyDataSetChanged();
                dialog.updateEmptyView();
            }
        });
    }
}
