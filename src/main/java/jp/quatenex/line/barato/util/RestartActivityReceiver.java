/*
 * On any broadcast, relaunches the owning container's activity class with a FINISH_ACTIVITY extra
 * set to true, using the receiving context.
 */
package jp.quatenex.line.barato.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RestartActivityReceiver extends BroadcastReceiver {

    final ActivityContainer owner;

    RestartActivityReceiver(final ActivityContainer owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onReceive(final Context receiverContext, final Intent intent) {
        final Intent restartIntent = new Intent(receiverContext, this.owner.activity.getClass());
        // CLEAR_TOP closes activities stacked above an existing instance of that activity instead
        // of leaving them.
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restartIntent.putExtra("FINISH_ACTIVITY", true);
        this.owner.activity.startActivity(restartIntent);
    }
}
