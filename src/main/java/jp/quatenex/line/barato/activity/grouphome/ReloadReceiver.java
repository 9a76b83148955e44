/*
 * Reloads the group home on any broadcast it receives, calling loadGroup(0) without reading the
 * intent's action or extras.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadReceiver extends BroadcastReceiver {
    final GroupHomeActivity activity;

    ReloadReceiver(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.loadGroup(0);
    }
}
