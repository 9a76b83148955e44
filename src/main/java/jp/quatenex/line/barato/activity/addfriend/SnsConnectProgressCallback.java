/*
 * Reports the progress of an SNS friend sync. Dialog updates are posted through a Handler, while
 * the listener is called directly on whichever thread invokes the callback. Handler() binds to the
 * looper of the thread that constructs this object.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;
import android.os.Handler;

import unnamed.CanceledSynchronizationException;
import unnamed.SnsPlatform;
import unnamed.SyncCallback;

final class SnsConnectProgressCallback extends SyncCallback {
    private final ProgressDialog dialog;
    private final SnsFriendsListener listener;
    private final SnsPlatform snsType;
    private final Handler handler;

    SnsConnectProgressCallback(ProgressDialog dialog$, SnsFriendsListener listener$, SnsPlatform snsType$) {
        super();
        dialog = dialog$;
        listener = listener$;
        snsType = snsType$;
        handler = new Handler();
    }

    @Override
    public final void onProgress(float progress) {
        handler.post(ProgressTasks.createProgressUpdater(progress, dialog));
    }

    @Override
    public final void onSuccess() {
        handler.post(ProgressTasks.createDismisser(dialog));
        // The listener receives the result count that the base SyncCallback reports.
        listener.onFriendsLoaded(snsType, getResultCount());
    }

    @Override
    public final void onError(Throwable error) {
        handler.post(ProgressTasks.createDismisser(dialog));
        // A canceled sync closes the dialog but is not reported to the listener as an error.
        if (!(error instanceof CanceledSynchronizationException)) {
            listener.onError(error);
        }
    }
}
