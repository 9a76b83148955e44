/*
 * Binder that UploadService hands out from onBind, the IPC entry point to the service. Each remote
 * call is forwarded to the matching package-private method on the service, so the binder keeps no
 * state beyond that reference. register and unregister add or drop a client IUploadServiceCallback
 * in the service's RemoteCallbackList. Both ignore null and both hold the lock of the service's
 * listener object while they work.
 */
package jp.quatenex.linealbum.android.service;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.upload.UploadState;

import unnamed.Logger;

public final class UploadServiceBinder extends UploadServiceStub
{

    public UploadServiceBinder(final UploadService uploadservice)
    {
        super();
        service = uploadservice;
    }

    @Override
    public final void register(final IUploadServiceCallback callback)
    {
        final UploadService uploadservice = service;
        Logger logger = UploadService.LOG;
        logger.debug("UploadService.register()");
        // The service constructor assigns listener before onBind can return this binder, so the
        // monitor object exists for every remote call.
        synchronized(uploadservice.listener)
        {
            if(callback != null)
                uploadservice.callbacks.register(callback);
            return;
        }
    }

    @Override
    public final void unregister(final IUploadServiceCallback callback)
    {
        final UploadService uploadservice = service;
        final Logger logger2 = UploadService.LOG;
        logger2.debug("UploadService.unregister()");
        synchronized(uploadservice.listener)
        {
            if(callback != null)
                uploadservice.callbacks.unregister(callback);
            return;
        }
    }

    @Override
    public final void upload(final AlbumRequestModel albumrequestmodel)
    {
        // The id that service.upload returns is dropped, because this remote call returns nothing.
        service.upload(albumrequestmodel);
    }

    @Override
    public final void remove(final int i)
    {
        service.remove(i);
    }

    @Override
    public final void retry(final int i, final boolean flag)
    {
        service.retry(i, flag);
    }

    @Override
    public final void flush()
    {
        service.flush();
    }

    @Override
    public final void clear()
    {
        service.clear();
    }

    @Override
    public final int reserveId()
    {
        return service.reserveId();
    }

    @Override
    public final int uploadFromPath(final String s)
    {
        return service.uploadFromPath(s);
    }

    @Override
    public final void submitFileTask(final String s, final String as[])
    {
        service.submitFileTask(s, as);
    }

    @Override
    public final UploadState getUploadState()
    {
        return service.getUploadState();
    }

    @Override
    public final void stopAll(final String s, final String s1)
    {
        // Resets the whole upload manager through UploadService.stopAll.
        service.stopAll();
    }

    @Override
    public final String getStatus(final String s)
    {
        // Returns the path of the upload manager's state file.
        return service.getStatus();
    }

    @Override
    public final void removeAllPendingState()
    {
        service.removeAllPendingState();
    }

    @Override
    public final void enableStopServiceWhenDone()
    {
        service.enableStopServiceWhenDone();
    }

    @Override
    public final void cancelStopServiceWhenDone()
    {
        service.cancelStopServiceWhenDone();
    }

    final UploadService service;
}
