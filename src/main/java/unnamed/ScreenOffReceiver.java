/*
 * Sends event 307 through EventDispatcher on each broadcast it receives. It never looks at the
 * intent or context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver extends BroadcastReceiver {
    final ScreenOffMonitor outer;

    ScreenOffReceiver(ScreenOffMonitor screenOffMonitor) {
        super();
        outer = screenOffMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventDispatcher.sendEvent(307);
    }

}
