/*
 * Feeds download progress events into a ShopDownloadTask as scaled progress values.
 */
package unnamed;

final class ShopDownloadProgressListener
    implements ProgressListener
{

    final ShopDownloadTask task;

    ShopDownloadProgressListener(ShopDownloadTask shopdownloadtask)
    {
        task = shopdownloadtask;
    }

    @Override
    public final int getPercent()
    {
        return task.bufferSize;
    }

    @Override
    public final void onProgress(DownloadProgress downloadprogress)
    {
        // The first event with totalBytes at or below 0 seeds it from getDownloaded(); progress is
        // then getTotal() / totalBytes * progressScale, so getTotal() 500 with totalBytes 1000 at
        // scale 1.0 gives 0.5.
        if(task.totalBytes <= 0L)
            task.totalBytes = downloadprogress.getDownloaded();
        long l = task.totalBytes;
        if(l > 0L)
        {
            float f = ((float)downloadprogress.getTotal() / (float)l) * task.progressScale;
            task.updateProgress(f);
        }
    }
}
