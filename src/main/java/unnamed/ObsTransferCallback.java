/*
 * Forwards each download progress report to the obs.net ProgressListener as downloaded and total
 * counts, skipping the call when that listener is null; getPercent returns a fixed 8192.
 */
package unnamed;


public final class ObsTransferCallback
    implements ProgressListener
{

    private final jp.quatenex.line.barato.obs.net.ProgressListener listener;

    public ObsTransferCallback(jp.quatenex.line.barato.obs.net.ProgressListener transferlistener)
    {
        listener = transferlistener;
    }

    @Override
    public final int getPercent()
    {
        return 8192;
    }

    @Override
    public final void onProgress(DownloadProgress downloadprogress)
    {
        // Progress is dropped when there is no listener.
        if (listener != null)
        {
            listener.onProgress(downloadprogress.getDownloaded(), downloadprogress.getTotal());
        }
    }
}
