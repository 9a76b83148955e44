/*
 * Routes broadcasts by action name. Actions carrying the app's package prefix go through
 * LocalBroadcastManager, and all others go through the Context. registerReceiver requires every
 * action in a filter to be of one kind. unregisterReceiver tries both channels. sendBroadcast
 * picks the channel for each intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Iterator;

public final class BroadcastHelper {

    public static final void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter filterFull) {

        boolean local;
        if (filterFull == null) {
            throw new IllegalArgumentException("IntentFilter is null");
        }
        Iterator<String> iterator = filterFull.actionsIterator();
        local = false;
        // The first action sets the kind, and any later action of the other kind throws. A filter
        // mixing one prefixed action with one system action is rejected. A filter with no actions
        // also throws.
        if (iterator.hasNext()) {
            boolean isLocalAction = isLocalAction(iterator.next());
            while (iterator.hasNext()) {
                if (isLocalAction == isLocalAction(iterator.next())) {
                    continue;
                }
                throw new IllegalArgumentException("Can only be registered either one of LocalAction and GlobalAction.");
            }
            local = isLocalAction;
        } else {
            throw new IllegalArgumentException("Action is empty.");
        }

        if (local) {
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filterFull);
        } else {
            context.registerReceiver(broadcastReceiver, filterFull);
        }

    }

    public static final void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {

        // Whether or not the global unregister throws, the local unregister runs next and any
        // failure is swallowed. This removes a receiver registered through either channel.
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception exception) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
            } catch (Exception exception2) {
            }
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        } catch (Exception exception2) {
        }

    }

    public static final void sendBroadcast(Context context, Intent intent) {
        if (intent == null) {
            throw new IllegalArgumentException("intent is null");
        }
        String s = intent.getAction();
        // An intent without an action is sent globally.
        if (s == null || !isLocalAction(s)) {
            context.sendBroadcast(intent);
            return;
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return;
        }
    }

    /**
     * Throws on a null name, so sendBroadcast checks for null before calling it.
     */
    private static final boolean isLocalAction(String actionName) {
        if (actionName == null) {
            throw new IllegalArgumentException("actionName is null");
        }
        return actionName.startsWith("jp.quatenex.line.barato.");
    }

    /**
     * Skips the local-or-global check and always registers with the Context. Senders must hold the
     * named permission to reach this receiver.
     */
    public static final void registerGlobalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, "jp.quatenex.line.barato.permission.LINE_ACCESS", null);
    }

}
