/*
 * Receives the bind callbacks for RemoteAccessClient and keeps its remoteService field in step
 * with the connection state.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.BroadcastHelper;

import jp.quatenex.line.barato.ApplicationHolder;

public final class RemoteAccessConnection implements ServiceConnection {
    final RemoteAccessClient client;

    public RemoteAccessConnection(RemoteAccessClient client) {
        this.client = client;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // asInterface returns the local implementation when the service runs in this process, and
        // a proxy otherwise.
        client.remoteService = LineRemoteAccessStub.asInterface(binder);

        String packageName = ApplicationHolder.getContext().getPackageName();
        // A broadcast announcing the connection is sent only when this app's package name equals
        // one fixed value.
        if ("com.linecorp.linepay".equals(packageName)) {
            BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), 
                    new Intent("jp.quatenex.line.barato.common.CONNECTED_REMOTE_SERVICE"));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // After this, client calls fall back or return defaults until the system reconnects.
        client.remoteService = null;
    }
}
