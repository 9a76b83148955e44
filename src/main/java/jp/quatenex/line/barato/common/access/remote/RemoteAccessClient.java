/*
 * Process-wide singleton that callers use instead of the binder directly. bind starts the
 * connection, and RemoteAccessConnection later fills remoteService and clears it on disconnect, so
 * every method checks it for null. Until the service is bound, lifecycle and clearEntry calls do
 * nothing, lookups run against the local AccessManager service, and isLocked reports false. Remote
 * failures are caught and logged, so callers see null or nothing rather than an exception.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.List;

import jp.quatenex.line.barato.common.access.AccessManager;

public class RemoteAccessClient {
    
    private static RemoteAccessClient instance;

    /**
     * Package-private so that RemoteAccessConnection can set it; null means the client is not yet
     * bound or has been disconnected.
     */
    ILineRemoteAccessService remoteService;
    /**
     * The same connection object is passed on every bind call.
     */
    private RemoteAccessConnection connection = new RemoteAccessConnection(this);
   
    /**
     * Creates the instance on the first call. Both the method lock and the class lock are held
     * during creation, so only one instance is ever made.
     */
    public static synchronized RemoteAccessClient getInstance() {
        if (null == instance) {
            synchronized (RemoteAccessClient.class) {
                if (null == instance) {
                    instance = new RemoteAccessClient();
                }
            }
        }
        return instance;
    }

    public final void bind(Context context) {
        LineRemoteAccessService.connect(context, connection);
    }

    /**
     * Returns null when the client is not bound or when the remote call fails.
     */
    public final Intent resolveIntent(String action, String type) {
        Intent intent = null;
        try {
            if (remoteService != null) {
                intent = remoteService.resolveIntent(action, type);
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return intent;
    }

    public final void prepare() {
        try {
            if (remoteService != null) {
                remoteService.prepare();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void activate() {
        try {
            if (remoteService != null) {
                remoteService.activate();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void deactivate() {
        try {
            if (remoteService != null) {
                remoteService.deactivate();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public final void release() {
        try {
            if (remoteService != null) {
                remoteService.release();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void reset() {
        try {
            if (remoteService != null) {
                remoteService.reset();
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final List findContacts(List ids) {
        List list = null;
        try {
            // When unbound, the lookup is served in-process. Exception is caught here, so a
            // failure on either path, not only a RemoteException, yields null.
            list = remoteService != null ? remoteService.findContacts(ids) : AccessManager.getService().getContactDtos(ids);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public final String lookupValue(String uri) {
        String id = null;
        try {
            id = remoteService != null ? remoteService.lookupValue(uri) : AccessManager.getService().getNormalizedDisplayName(uri);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public final List queryList(String qry) {
        List list = null;
        try {
            list = remoteService != null ? remoteService.queryList(qry) : AccessManager.getService().searchContacts(qry);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Does nothing when unbound, and discards any exception without logging it.
     */
    public final void clearEntry(String mid) {
        try {
            if (remoteService != null) {
                remoteService.clearEntry(mid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A failed call returns true (locked), while an unbound client returns false. For example, a
     * DeadObjectException after the service dies yields true until onServiceDisconnected clears
     * remoteService.
     */
    public final boolean isLocked() {
        try {
            if (remoteService != null) {
                return remoteService.isLocked();
            }
        }
        catch (Exception e) {
            return true;
        }
        return false;
    }
}
