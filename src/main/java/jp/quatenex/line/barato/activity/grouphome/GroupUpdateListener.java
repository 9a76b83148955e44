package jp.quatenex.line.barato.activity.grouphome;

import android.os.Handler;

import unnamed.HandlerDispatcher;
import unnamed.Operation;

/**
 * A friend or group changed (added, blocked, renamed, left...): the dashboard reads its groups
 * again, on the UI thread.
 */
final class GroupUpdateListener extends HandlerDispatcher {

    final GroupHomeDashboardDialog dialog;

    GroupUpdateListener(GroupHomeDashboardDialog dialog, Handler handler) {
        super(handler);
        this.dialog = dialog;
    }

    @Override
    public final void onOperation(Operation op) {
        if (!dialog.isFinishingOrInactive()) {
            dialog.loadData();
        }
    }
}
