package jp.quatenex.line.barato.common.access.remote;

import android.content.Context;

import jp.quatenex.line.barato.common.access.AccessManager;

/**
 * Sets the access service up in a process that has no main screen (the ":sub" process), so that
 * its shared code can reach the main process's data through AccessManager and the main process's
 * LineRemoteAccessService (RemoteAccessClient).
 */
public final class RemoteAccessManager {

    private static final RemoteAccessManager instance = new RemoteAccessManager();

    private volatile Context context;

    private RemoteAccessManager() {
    }

    public static RemoteAccessManager getInstance() {
        return instance;
    }

    public void init(final Context context) {
        this.context = context.getApplicationContext();
        AccessManager.getService();
        RemoteAccessClient.getInstance().bind(this.context);
    }

    public Context getContext() {
        return context;
    }
}
