/*
 * Downloads one resource of a package (key image, tab on or off image, meta JSON or zip) to its
 * local file, picking URL and destination from the request's resource type, package id and
 * versions. The task passes itself as the progress listener and turns byte counts into progress,
 * and onCancelled aborts whichever downloader is active. Key images and zips are also logged to
 * DownloadLogger at start, completion and failure.
 */
package unnamed;

import java.io.File;

public final class ThemeDownloadTask extends ListenableTask
    implements ProgressListener
{

    private static final String TAG;
    public static boolean enabled;
    /**
     * Written by downloadResource and read by onCancelled; volatile makes the write visible across
     * threads.
     */
    private volatile Download downloader;
    public static TaskFactory factory;

    /**
     * The argument must be a SticonResourceRequest, or the cast throws ClassCastException.
     */
    @Override
    protected final Object doInBackground(Object obj)
    {
        return downloadResource((SticonResourceRequest)obj);
    }

    @Override
    protected final void onCancelled(boolean flag)
    {
        // Read once into a local so the null test and the abort use the same reference; before the
        // downloader exists this does nothing.
        Download download = downloader;
        if(download != null)
            download.abort();
    }

    ThemeDownloadTask(SticonResourceRequest downloadrequest)
    {
        super(downloadrequest);
    }

    private File downloadResource(SticonResourceRequest downloadrequest)
    {
        try {
            String url = null;
            DownloadType statsType = null;
            String statsUrl = null;
            File file;
            // A resource type with no case leaves url null, which the check below turns into an
            // IllegalArgumentException.
            switch(downloadrequest.resourceType) {
                case KEY_IMAGE:
                    url = ShopUrls.getKeyImageUrl(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.sticonCode);
                    break;
                case TAB_ON_IMAGE:
                    url = ShopUrls.getTabOnImageUrl(downloadrequest.packageId, downloadrequest.packageVersion);
                    break;
                case META_JSON:
                    url = ShopUrls.getMetaJsonUrl(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
                    break;
                case TAB_OFF_IMAGE:
                    url = ShopUrls.getTabOffImageUrl(downloadrequest.packageId, downloadrequest.packageVersion);
                    break;
                case ZIP:
                    url = ShopUrls.getZipUrl(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
                    break;
            }

            switch(downloadrequest.resourceType) {
                case KEY_IMAGE:
                    // Key images are addressed by sticonCode; meta JSON and zip also take
                    // metaVersion, and tab images only the package id and version.
                    file = ShopFiles.getKeyImageFile(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.sticonCode);
                    break;
                case TAB_ON_IMAGE:
                    file = ShopFiles.getTabOnImageFile(downloadrequest.packageId, downloadrequest.packageVersion);
                    break;
                case META_JSON:
                    file = ShopFiles.getMetaJsonFile(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
                    break;
                case TAB_OFF_IMAGE:
                    file = ShopFiles.getTabOffImageFile(downloadrequest.packageId, downloadrequest.packageVersion);
                    break;
                case ZIP:
                    file = ShopFiles.getZipFile(downloadrequest.packageId, downloadrequest.packageVersion, downloadrequest.metaVersion);
                    break;
                default:
                    file = null;
            }

            if(url == null || file == null)
                throw new IllegalArgumentException("Url or DownloadDestination are null.");

            // The destination is split into parent directory and file name for the download
            // request.
            DownloadRequest2 downloadrequest2 = new DownloadRequest2(null, file.getParentFile(), file.getName());

            // Checked before the download starts and again once the downloader is assigned; later
            // cancellation relies on onCancelled aborting the downloader.
            if(cancelled)
                throw new CancelledException2();
            // Only emoticon images and packages are reported to the download stats.
            if(downloadrequest.resourceType == ResourceFileType.KEY_IMAGE) {
                statsType = DownloadType.EMOTICON;
                statsUrl = url;
            } else if(downloadrequest.resourceType == ResourceFileType.ZIP) {
                statsType = DownloadType.EMOTICON_PACKAGE;
                statsUrl = url;
            }
            try {
                if(statsType != null && statsUrl != null)
                    DownloadLogger.getInstance().logStarted(statsUrl);
                // This task is handed in as the progress listener.
                downloader = ObsRequestFactory.createRequest(url, downloadrequest2, this);
                if(cancelled)
                    throw new CancelledException2();
                File downloaded = (File)downloader.download2();
                // Completion is logged with the downloaded file's length.
                if(statsType != null && statsUrl != null)
                    DownloadLogger.getInstance().logCompleted(statsType, statsUrl, downloaded.length());
                return downloaded;
            } catch(Exception exception) {
                // Only logged types record the failure; every exception is rethrown unchanged.
                if(statsType != null && statsUrl != null)
                    DownloadLogger.getInstance().logFailed(statsType, statsUrl, exception);
                throw exception;
            }
        } catch(Throwable throwable) {
            // sneakyThrow lets checked exceptions escape doInBackground unwrapped.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public final int getPercent()
    {
        // A constant 8192, whatever the progress.
        return 8192;
    }

    @Override
    public final void onProgress(DownloadProgress downloadprogress)
    {
        // Fraction is getDownloaded() / getTotal(); e.g. 300 and 1200 give 0.25. A getTotal()
        // of 0 gives infinity or NaN under float division.
        if(downloadprogress != null)
            updateProgress((float)downloadprogress.getDownloaded() / (float)downloadprogress.getTotal());
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static
    {
        TAG = "Sticon.BO.DonwloadTask";
        // factory is created once, when the class loads.
        factory = new DownloadTaskFactory();
    }
}
