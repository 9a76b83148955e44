package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

/**
 * Asks the service to stop itself once its uploads are done.
 */
final class StopReservedDispatch implements ServiceReadyListener {

    final UploadLocalProvider provider;

    StopReservedDispatch(UploadLocalProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onServiceReady(IUploadService service) {
        try {
            service.enableStopServiceWhenDone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
