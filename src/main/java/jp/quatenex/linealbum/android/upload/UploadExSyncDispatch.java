/*
 * Does the work for UploadLocalProvider.uploadExSync once the service connection is ready. It
 * writes the model to an upload file through prepareUploadObject, asks the service to upload from
 * that path, and stores the returned id in the command. The finally block counts the latch down on
 * every exit path.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.RemoteException;

import jp.quatenex.linealbum.android.service.IUploadService;

import unnamed.Logger;

final class UploadExSyncDispatch
    implements ServiceReadyListener
{

    UploadExSyncDispatch(final UploadCommand uploadcommand)
    {
        command = uploadcommand;
    }

    @Override
    public final void onServiceReady(final IUploadService uploadservice)
    {
        final Logger logger = UploadLocalProvider.logger;
        logger.debug("UploadLocalProvider.uploadExSync.dispatch.upload()");
        try
        {
            final String s = UploadLocalProvider.prepareUploadObject(uploadservice, command.model);
            // A null path, from a missing id or directory or a failed save, skips the upload and
            // leaves result at 0. A RemoteException also leaves it at 0.
            if(s != null)
                command.result = uploadservice.uploadFromPath(s);
            return;
        }
        catch(RemoteException remoteexception)
        {
            remoteexception.printStackTrace();
            return;
        }
        finally
        {
            // always release the thread waiting in uploadExSync
            command.latch.countDown();
        }
    }

    final UploadCommand command;
}
