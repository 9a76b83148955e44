/*
 * Downloads one image for a key, either the thumbnail or the full size, into the chat cache
 * directory, then reports the outcome to each callback registered on the service's callback list.
 * run builds the cache file name and the download request, runs the download, and then broadcasts
 * requestId, a success flag and the local path.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.RemoteException;

import java.io.File;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.Download;
import unnamed.ImageRequestInfo;
import unnamed.ImageUrls;
import unnamed.MovieException;
import unnamed.ObsRequestFactory;

final class ThumbnailBroadcaster implements Runnable
{
    final String imageKey;
    final boolean thumbnail;
    final int requestId;
    final LinePayAccessStub2 service;

    ThumbnailBroadcaster(LinePayAccessStub2 linepayaccessstub2, String imagekey, boolean flag, int i)
    {
        service = linepayaccessstub2;
        imageKey = imagekey;
        thumbnail = flag;
        requestId = i;
    }

    public final void run()
    {
        String path = null;
        // Thumbnails get a ".thumb" suffix in the file name, so they are cached apart from the
        // full image of the same key.
        String s = ChatDirectoryUtils.buildFileName(imageKey, thumbnail ? ".thumb" : "");
        File file = null;
        try
        {
            // If the cache directory lookup throws, file stays null and the request is built with
            // a null directory.
            file = ChatDirectoryUtils.getCacheDir();
        }
        catch (MovieException movieexception) { }
        Download result = ObsRequestFactory.createRequest(ImageUrls.getImageUrlForType(imageKey, thumbnail ? ImageType.THUMBNAIL : ImageType.FULL, false), new ImageRequestInfo(null, file, s), null);
        Exception exception = null;
        try
        {
            File resultFile = (File)result.download2();
            // path stays null when the download returns nothing or the file is missing; success is
            // still reported as long as no exception was thrown.
            if (resultFile != null && resultFile.exists())
                path = resultFile.getAbsolutePath();
        }
        catch (Exception e)
        {
            exception = e;
        }
        // beginBroadcast is paired with finishBroadcast below, and a RemoteException from one
        // callback is swallowed so the rest still receive the result.
        int count = service.payService.callbacks.beginBroadcast();
        for (int j = 0; j < count; j++)
            try
            {
                ((LinePayAccessCallback)service.payService.callbacks.getBroadcastItem(j)).onResult(requestId, exception == null, path);
            }
            catch (RemoteException remoteexception) { }

        service.payService.callbacks.finishBroadcast();
    }
}
