/*
 * Registers ScreenOffReceiver for the screen-off broadcast between start and stop. The registered
 * flag prevents registering the receiver twice or unregistering one that is not registered. A
 * single receiver instance is created per monitor and reused across start and stop cycles.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ScreenOffMonitor {
    private final Context context;
    private boolean registered;
    private BroadcastReceiver receiver = new ScreenOffReceiver(this);

    public ScreenOffMonitor(Context context2) {
        context = context2;
        registered = false;
    }

    public final void start() {
        if (!registered) {
            registered = true;
            Context context2 = context;
            BroadcastReceiver broadcastreceiver = receiver;
            IntentFilter intentfilter = new IntentFilter(
                    "android.intent.action.SCREEN_OFF");
            BroadcastHelper.registerReceiver(context2, broadcastreceiver,
                    intentfilter);
        }
    }

    public final void stop() {
        if (registered) {
            Context context2 = context;
            BroadcastReceiver broadcastreceiver = receiver;
            BroadcastHelper.unregisterReceiver(context2, broadcastreceiver);
            registered = false;
        }
    }

}
