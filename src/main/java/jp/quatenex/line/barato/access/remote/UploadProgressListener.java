/*
 * Forwards each progress step of an ImageUploadTask upload to the registered pay callbacks as
 * onProgress. The call carries the task's requestId and the current and total values as received.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.RemoteException;

import jp.quatenex.line.barato.obs.net.ProgressListener;

final class UploadProgressListener implements ProgressListener
{
    final ImageUploadTask owner;

    UploadProgressListener(ImageUploadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long current, long total)
    {
        // Each progress call opens and closes its own broadcast. A client that throws
        // RemoteException is skipped while the others still receive the update.
        int broadcastCount = owner.owner.payService.callbacks.beginBroadcast();

        for (int i=0; i<broadcastCount; ++i) {
            try {
                ((LinePayAccessCallback)owner.owner.payService.callbacks.getBroadcastItem(i)).onProgress(owner.requestId, current,
                        total);
            } catch (RemoteException e) { /* ignored */
            }
        }
        owner.owner.payService.callbacks.finishBroadcast();

    }
}
