package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers receivers for the app's own broadcasts, which are sent with the app's access
 * permission; unregistering a receiver that is not registered is ignored.
 */
public final class BroadcastUtils
{
    private BroadcastUtils()
    {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter)
    {
        context.registerReceiver(receiver, filter, "jp.quatenex.line.barato.permission.LINE_ACCESS", null,
                Context.RECEIVER_NOT_EXPORTED);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver)
    {
        try
        {
            context.unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException e)
        {
            // Not registered.
        }
    }
}
