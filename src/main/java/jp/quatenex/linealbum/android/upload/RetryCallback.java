/*
 * UploadLocalProvider.retry queues this request. Once the service connection is ready, it logs the
 * id and calls retry(uploadId, flag) over IPC. A RemoteException only prints a stack trace, and
 * the caller gets no signal.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

import unnamed.Logger;

final class RetryCallback
    implements ServiceReadyListener
{

    RetryCallback(final UploadLocalProvider uploadlocalprovider, final int i)
    {
        provider = uploadlocalprovider;
        uploadId = i;
        // Fixed to false, so every retry sent through UploadLocalProvider.retry passes false, like
        // the one NetworkConnectivityReceiver triggers.
        flag = false;
    }

    @Override
    public final void onServiceReady(final IUploadService uploadservice)
    {
        final Logger logger = UploadLocalProvider.logger;
        logger.debug(String.format("UploadLocalProvider.dispatch.retry(%d)", new Object[] {
            Integer.valueOf(uploadId)
        }));
        try
        {
            uploadservice.retry(uploadId, flag);
            return;
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }

    final boolean flag;
    final UploadLocalProvider provider;
    final int uploadId;
}
