package jp.quatenex.line.barato.activity.grouphome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The stored homes changed (a sync found new ones or new posts): the dashboard reads its groups
 * again.
 */
final class UpdateReceiver extends BroadcastReceiver {

    final GroupHomeDashboardDialog dialog;

    UpdateReceiver(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!dialog.isFinishingOrInactive()) {
            dialog.loadData();
        }
    }
}
