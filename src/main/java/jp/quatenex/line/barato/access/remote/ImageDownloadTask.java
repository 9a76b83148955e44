/*
 * Downloads one object image, either full size or thumbnail, into the chat object directory. It
 * then reports the outcome to every callback registered on the owning pay-access service.
 * PayAccessStub.sendImageResult creates it with a non-null id and runs it on the default
 * background executor.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.RemoteException;

import java.io.File;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.Download;
import unnamed.DownloadRequest2;
import unnamed.ImageFileException;
import unnamed.ObsRequestFactory;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

final class ImageDownloadTask implements Runnable
{
    final int requestId;
    final boolean thumbnail;
    final String objectId;
    final PayAccessStub owner;
    
    ImageDownloadTask(PayAccessStub stub, String id, boolean isThumbnail, int request)
    {
        owner = stub;
        objectId = id;
        thumbnail = isThumbnail;
        requestId = request;
    }

    public final void run()
    {
        String imagePath = null;
        // The ".thumb" suffix gives a thumbnail a different file name from the full image of the
        // same object, so both can be stored.
        String targetPath = ChatDirectoryUtils.getObjectFileName(objectId, thumbnail ? ".thumb" : "");
        File file = null;
        // If the directory cannot be resolved, file stays null and is passed to the request as it
        // is.
        try
        {
            file = ChatDirectoryUtils.getObjectDirectory();
        }
        catch (ImageFileException ignored) { }
        Download download = ObsRequestFactory.createRequest(
                ObsUrlBuilder.buildObjectUrl(objectId, ((thumbnail ? ImageType.THUMBNAIL : ImageType.FULL)), false),
                new DownloadRequest2(null, file, targetPath), null);

        Exception exception = null;
        try
        {
            // Success is reported as exception == null. A download that returns no file, or a file
            // that does not exist, still reports success, but with a null path.
            File downloaded = (File)download.getResult();
            if(downloaded != null && downloaded.exists())
                imagePath = downloaded.getAbsolutePath();
        }
        catch(Exception e)
        {
            exception = e;
        }
        // The begin/finish pair brackets the loop. A RemoteException from one callback skips only
        // that callback, and the others still get the result.
        int count = owner.service.callbacks.beginBroadcast();
        for(int i = 0; i < count; i++)
            try
            {
                LinePayAccessCallback callback = (LinePayAccessCallback)owner.service.callbacks.getBroadcastItem(i);
                callback.onImageResult(requestId, exception == null, imagePath);
            }
            catch(RemoteException remoteexception) { }

        owner.service.callbacks.finishBroadcast();
    }
}
