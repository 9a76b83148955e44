package jp.quatenex.line.barato.activity.moremenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * While the more tab is in front: a badge update reloads the badges of the menu grid; an info
 * update loads the menu information again, which rebuilds the menu.
 */
final class ReceiveEventListener extends BroadcastReceiver {
    final MoreMenuActivity activity;

    ReceiveEventListener(MoreMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (MoreMenuActivity.ACTION_UPDATE_BADGE.equals(action)) {
            MoreMenuActivity.access$2400(activity);
        } else if (MoreMenuActivity.ACTION_UPDATE_INFO.equals(action)) {
            MoreMenuActivity.access$2000(new Runnable[] { new LoadMenuTask(activity) });
        }
    }
}
