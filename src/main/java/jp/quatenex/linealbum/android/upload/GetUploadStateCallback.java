/*
 * Queued through the service connection by UploadLocalProvider.getUploadState. When the service is
 * ready, it fetches the UploadState over IPC and, if a callback was given, posts a
 * GetUploadStateDispatch to the main handler. On a RemoteException it prints the stack trace and
 * posts nothing, so the callback is never called.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

import unnamed.Logger;

final class GetUploadStateCallback
    implements ServiceReadyListener
{

    GetUploadStateCallback(final UploadLocalProvider uploadlocalprovider, final UploadStateCallback uploadstatecallback)
    {
        provider = uploadlocalprovider;
        callback = uploadstatecallback;
    }

    @Override
    public final void onServiceReady(final IUploadService uploadservice)
    {
        final Logger logger = UploadLocalProvider.logger;
        logger.debug("UploadLocalProvider.dispatch.getUploadState()");
        try
        {
            final UploadState uploadstate = uploadservice.getUploadState();
            // A null callback still costs the IPC round trip; the result is then discarded.
            if(callback != null)
                provider.mainHandler.post(new GetUploadStateDispatch(this, uploadstate));
            return;
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
        }
        return;
    }

    final UploadStateCallback callback;
    final UploadLocalProvider provider;
}
