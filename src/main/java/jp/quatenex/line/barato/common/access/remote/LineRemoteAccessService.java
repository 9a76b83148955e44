/*
 * Android Service that hands out the in-process LineRemoteAccessImpl binder. connect both starts
 * and binds the service with an action equal to the interface's class name, which onBind accepts.
 * onBind also accepts one other fixed action and returns null for any other action, which refuses
 * the binding.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class LineRemoteAccessService extends Service {

    final LineRemoteAccessImpl accessImpl = new LineRemoteAccessImpl();

    public static void connect(Context context, ServiceConnection connection) {
        try {
            Intent intent = new Intent(context, LineRemoteAccessService.class)
            .setAction(ILineRemoteAccessService.class.getName());

            context.startService(intent);
            // If the caller lacks permission, the SecurityException is swallowed and no connection
            // is made, so the client's remoteService stays null.
            context.bindService(intent, connection, BIND_AUTO_CREATE);
        }
        catch (SecurityException e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Both accepted actions return the same accessImpl instance, so all clients share one
        // implementation object.
        return ILineRemoteAccessService.class.getName().equals(intent.getAction()) ? accessImpl :
            "jp.quatenex.line.barato.access.remote.common.action.CONNECT".equals(intent.getAction()) ? accessImpl : null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops itself when all clients have unbound; returning true asks the system to call
        // onRebind for later binds.
        stopSelf();
        return true;
    }
}
