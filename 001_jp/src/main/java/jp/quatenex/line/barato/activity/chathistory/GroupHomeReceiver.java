package jp.quatenex.line.barato.activity.chathistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the chat's header details when the group home dashboard or a content preview changed.
 */
final class GroupHomeReceiver extends BroadcastReceiver {

    final ChatHistoryActivity activity;

    GroupHomeReceiver(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!activity.isFinishing()
                && ("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED".equals(action)
                || "jp.quatenex.line.barato.common.NOTIFIED_UPDATE_CONTENT_PREVIEW".equals(action))) {
            activity.refreshStatus();
        }
    }
}
