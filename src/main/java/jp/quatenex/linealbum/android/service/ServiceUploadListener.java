package jp.quatenex.linealbum.android.service;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.upload.UploadListener;
import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * Passes the upload manager's events to every client registered with the service. A client that
 * died is skipped; RemoteCallbackList drops it.
 */
final class ServiceUploadListener implements UploadListener {

    final UploadService service;

    ServiceUploadListener(UploadService service) {
        this.service = service;
    }

    private interface Event {
        void send(IUploadServiceCallback callback) throws RemoteException;
    }

    private void broadcast(Event event) {
        synchronized (this) {
            int count = service.callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    try {
                        event.send((IUploadServiceCallback) service.callbacks.getBroadcastItem(i));
                    } catch (RemoteException e) {
                        // The client is gone.
                    }
                }
            } finally {
                service.callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public void onProgress(final UploadState state, final int uploadId, final int type) {
        broadcast(new Event() {
            @Override
            public void send(IUploadServiceCallback callback) throws RemoteException {
                callback.onProgress(state, uploadId, type);
            }
        });
    }

    @Override
    public void onItemProgress(final UploadState state, final int uploadId, final int current, final int total) {
        broadcast(new Event() {
            @Override
            public void send(IUploadServiceCallback callback) throws RemoteException {
                callback.onItemProgress(state, uploadId, current, total);
            }
        });
    }

    @Override
    public void onError(final UploadState state, final int uploadId, final int code, final String message) {
        broadcast(new Event() {
            @Override
            public void send(IUploadServiceCallback callback) throws RemoteException {
                callback.onError(state, uploadId, code, message);
            }
        });
    }

    @Override
    public void onComplete(final UploadState state, final int completed, final int total) {
        broadcast(new Event() {
            @Override
            public void send(IUploadServiceCallback callback) throws RemoteException {
                callback.onComplete(state, completed, total);
            }
        });
    }
}
