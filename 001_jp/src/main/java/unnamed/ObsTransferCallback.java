package unnamed;

import jp.quatenex.line.barato.obs.net.TransferListener;

public final class ObsTransferCallback
    implements ProgressListener
{

    private final TransferListener listener;

    public ObsTransferCallback(TransferListener transferlistener)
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
        // Progress is dropped when there is no listener; total is passed first, downloaded second.
        if (listener != null)
        {
            listener.onProgress(downloadprogress.getTotal(), downloadprogress.getDownloaded());
        }
    }
}
