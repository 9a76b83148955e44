/*
 * UploadLocalProvider.remove queues this request. Once the service connection is ready, it logs
 * the id and calls remove with it over IPC. A RemoteException only prints a stack trace, so the
 * caller is not told that the removal failed.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

import unnamed.Logger;

final class RemoveCallback
    implements ServiceReadyListener
{

    RemoveCallback(final UploadLocalProvider uploadlocalprovider, final int i)
    {
        provider = uploadlocalprovider;
        uploadId = i;
    }

    @Override
    public final void onServiceReady(final IUploadService uploadservice)
    {
        final Logger logger = UploadLocalProvider.logger;
        logger.debug(String.format("UploadLocalProvider.dispatch.remove(%d)", new Object[] {
            Integer.valueOf(uploadId)
        }));
        try
        {
            uploadservice.remove(uploadId);
            return;
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
    }

    final UploadLocalProvider provider;
    final int uploadId;
}
