package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

/**
 * Takes back a request to stop the service when its uploads are done.
 */
final class ClearStopReservedCallback implements ServiceReadyListener {

    final UploadLocalProvider provider;

    ClearStopReservedCallback(UploadLocalProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onServiceReady(IUploadService service) {
        try {
            service.cancelStopServiceWhenDone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
