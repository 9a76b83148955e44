/*
 * Downloads one theme file for a request, then notifies the product service, loads the product
 * detail, hands the product to ThemeLoader and moves the file to its final path, deleting older
 * versions. Listeners added through addListener get progress updates and one completion callback.
 * finish runs once and copies the listener list under this object's lock so callbacks run outside
 * it. cancel() sets a flag that fetchFile checks before creating the download, and aborts a
 * download already created.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ClientInfo;

public final class ShopDownloadTask implements Runnable
{
    private static final String TAG = ShopLog.TAG + ".DLTask";
    public final ThemeDownloadRequest request;
    /**
     * Guarded by this; finish and updateProgress copy it before calling out, so a callback may add
     * or remove listeners without disturbing that pass.
     */
    private final List listeners = new ArrayList();
    private Throwable error;
    /**
     * Only grows: updateProgress ignores values not above the current one.
     */
    private float progress;
    private Download downloadTask;
    private boolean cancelled;
    private Executor executor;
    private final ProgressListener progressListener = new ShopDownloadProgressListener(this);
    private final Handler handler = new ToastHandler(Looper.getMainLooper());
    private Product loadedShop;
    /**
     * Set once by finish; addListener reads it to choose between registering and replying at once.
     */
    private boolean done;
    /**
     * Fixed at 1024 and 1.0 by the private constructor; the progress listener returns bufferSize
     * as its percent and multiplies by progressScale.
     */
    final int bufferSize;
    final float progressScale;
    /**
     * Seeded by the progress listener from the first event and passed to listeners as onProgress's
     * third argument.
     */
    long totalBytes;

    protected ShopDownloadTask(ThemeDownloadRequest shoprequest)
    {
        this(shoprequest, (byte)0);
    }

    private ShopDownloadTask(ThemeDownloadRequest shoprequest, byte byte0)
    {
        request = shoprequest;
        bufferSize = 1024;
        progressScale = 1.0F;
    }

    private void finish(Throwable throwable)
    {
        boolean flag = false;
        // The unlocked test skips the lock on repeat calls; the locked retest ensures only one
        // caller records the error and drains the listeners.
        if(done)
            return;
        List list;
        synchronized(this)
        {
            if(done)
                return;
            done = true;
            error = throwable;
            // Copying and clearing under the lock gives each listener at most one onComplete, and
            // any later addListener takes the reply-at-once path.
            list = new ArrayList(listeners);
            listeners.clear();
        }
        for(DownloadCallback downloadcallback : (List<DownloadCallback>) list)
            notifyCompletion(downloadcallback);
        // Only TOAST_DOWNLOADED and TOAST_UPDATED give text: success and any failure other than
        // CancelledException2 each pick their own string resource formatted with the product name,
        // and a cancelled download shows nothing.
        ToastType toastType = request.getToastType();
        if(toastType != null) {
            Context context = ApplicationHolder.getContext();
            String s = null;
            switch(toastType) {
                case TOAST_DOWNLOADED:
                    if(throwable == null) {
                        s = context.getString(2131168026, new Object[] {
                            request.getProductName()
                        });
                        flag = true;
                    } else
                    if(!(throwable instanceof CancelledException2)) {
                        s = context.getString(2131168027, new Object[] {
                            request.getProductName()
                        });
                        flag = true;
                    }
                    break;
                case TOAST_UPDATED:
                    if(throwable == null) {
                        s = context.getString(2131168029, new Object[] {
                            request.getProductName()
                        });
                        flag = true;
                    } else
                    if(!(throwable instanceof CancelledException2)) {
                        s = context.getString(2131168030, new Object[] {
                            request.getProductName()
                        });
                        flag = true;
                    }
                    break;
                default:
                    break;
            }
            // The text travels as message 1's obj to the main-looper handler, so it is handled on
            // the UI thread.
            if(flag && s != null)
                handler.sendMessage(handler.obtainMessage(1, s));
        }
    }

    private Executor getExecutor() {
        if(executor == null)
            executor = BackgroundExecutor.getExecutor();
        return executor;
    }

    /**
     * Exceptions from a callback are swallowed so one listener cannot stop the others or the task;
     * the progress call below does the same.
     */
    final void notifyCompletion(DownloadCallback downloadcallback) {
        try {
            downloadcallback.onComplete(request, loadedShop, error);
        } catch(Throwable throwable) {
        }
    }

    final void notifyProgressListener(DownloadCallback downloadcallback) {
        try {
            downloadcallback.onProgress(request, progress, totalBytes);
        } catch(Throwable throwable) {
        }
    }

    public final void addListener(DownloadCallback downloadcallback) {
        // A listener added after completion is told the result right away.
        boolean notifyDone = true;
        boolean notifyProgress = false;
        // Null is ignored and a listener already present is not added twice; a new one is sent the
        // current progress at once if any has been recorded. Both replies run on the executor, not
        // the caller's thread.
        if(downloadcallback != null) {
            synchronized(this) {
                if(!done) {
                    notifyDone = false;
                    if(!listeners.contains(downloadcallback)) {
                        listeners.add(downloadcallback);
                        if(progress > 0.0F)
                            notifyProgress = true;
                    }
                }
            }
            if(notifyDone)
                getExecutor().execute(new CompletionNotifyTask(this, downloadcallback));
            if(notifyProgress)
                getExecutor().execute(new ProgressNotifyTask(this, downloadcallback));
        }
    }

    public final boolean removeListener(DownloadCallback downloadcallback) {
        synchronized(this) {
            // Returns false if the listener was never added or finish has already cleared the
            // list.
            return listeners.remove(downloadcallback);
        }
    }

    private File fetchFile()
        throws CancelledException2
    {
        ThemeDownloadRequest shoprequest = request;
        if(shoprequest == null)
            throw new NullPointerException("request is null");
        // Only THEME is supported, and other types throw IllegalArgumentException; URL and
        // destination both come from productId and productVersion.
        switch(shoprequest.shopType) {
            case THEME: {
                String s = ShopUrls.getThemeUrl(shoprequest.productId, shoprequest.productVersion);
                ThemeDownloadRequest shoprequest1 = request;
                if(shoprequest1 == null)
                    throw new NullPointerException("request is null");
                switch(shoprequest1.shopType) {
                    case THEME: {
                        File file = ShopFiles.getThemeDownloadFile(shoprequest1.productId, shoprequest1.productVersion);
                        DownloadRequest2 downloadrequest2 = new DownloadRequest2(null, file.getParentFile(), file.getName());
                        // Because cancel() takes this same lock to read downloadTask, a cancel
                        // either stops the download object being created or finds it and calls
                        // cancelDownload.
                        synchronized(this) {
                            if(cancelled)
                                throw new CancelledException2();
                            downloadTask = ObsRequestFactory.createRequest(s, downloadrequest2, progressListener);
                        }
                        DownloadType statsType = DownloadType.THEME;
                        try {
                            DownloadLogger.getInstance().logStarted(s);
                            // download2 blocks until the file is written; a failure is logged as a
                            // THEME failure and rethrown.
                            File downloaded = (File)downloadTask.download2();
                            DownloadLogger.getInstance().logCompleted(statsType, s, downloaded.length());
                            return downloaded;
                        } catch(Exception exception) {
                            DownloadLogger.getInstance().logFailed(statsType, s, exception);
                            throw exception;
                        }
                    }
                    default:
                        throw new IllegalArgumentException("shopType==" + shoprequest1.shopType + " is not supported.");
                }
            }
            default:
                throw new IllegalArgumentException("shopType==" + shoprequest.shopType + " is not supported.");
        }
    }

    public final boolean isDone() {
        return done;
    }

    public final void run() {
        try {
            try {
                File file = fetchFile();
                // The product event is sent only after fetchFile returns, so a failed download
                // never reports it.
                AccountManager.getProductService().notifyProductEvent(request.shopType.getKey(), request.productId, request.productVersion, 16L);
                // Detail is requested in the client language and the stored profile's region code;
                // validity then runs from now until the detail's validUntil.
                Locale2 locale2 = new Locale2(ClientInfo.getLanguage(), ProfileStore.getProfile().getRegionCode());
                ProductDetail productdetail = AccountManager.getProductService().getProductDetail(request.shopType.getKey(), request.productId, request.productVersion, locale2);
                Product shopdata = Product.from(productdetail);
                shopdata.setValidity(System.currentTimeMillis(), productdetail.validUntil);
                loadedShop = shopdata;
                Product loaded = loadedShop;
                switch(request.shopType) {
                    case THEME:
                        ThemeLoader.getInstance();
                        // ThemeLoader is told of the theme with that validity window before the
                        // file is moved into place.
                        ThemeLoader.onThemeDownloaded(loaded, loaded.getValidFrom(), loaded.getValidUntil());
                        break;
                    default:
                        break;
                }
                ThemeDownloadRequest shoprequest = request;
                if(file != null) {
                    if(shoprequest == null)
                        throw new NullPointerException("request is null");
                    switch(shoprequest.shopType) {
                        case THEME:
                            File targetFile = ShopFiles.getThemeFile(shoprequest.productId, shoprequest.productVersion);
                            // A file already at the target path is left alone; otherwise an
                            // existing target is deleted first and a failed rename throws
                            // ImageFileException.
                            if(!file.getPath().equals(targetFile.getPath())) {
                                if(targetFile.exists())
                                    targetFile.delete();
                                if(!file.renameTo(targetFile))
                                    throw new ImageFileException((new StringBuilder("Failed renaming from ")).append(file.getPath()).append(" to ").append(targetFile.getPath()).toString());
                            }
                            break;
                        default:
                            throw new IllegalArgumentException((new StringBuilder("shopType==")).append(shoprequest.shopType).append(" is not supported.").toString());
                    }
                }
                switch(shoprequest.shopType) {
                    case THEME:
                        // Older theme files are deleted only after the new one is in place.
                        for(File oldFile : ShopFiles.getOldThemeFiles(shoprequest.productId, shoprequest.productVersion))
                            oldFile.delete();
                        break;
                    default:
                        break;
                }
            } catch(Throwable throwable) {
                // Any failure above is reported to the product service, then recorded by finish so
                // listeners get it as the error.
                try {
                    AccountManager.getProductService().notifyDownloadFailed(request.shopType.getKey(), request.productId, request.productVersion);
                } catch(Throwable throwable1) {
                    // If the report itself throws, finish still records the original failure
                    // before the report's error propagates.
                    finish(throwable);
                    throw throwable1;
                }
                finish(throwable);
                return;
            }
            // Listeners then receive loadedShop as the product and a null error.
            finish(null);
        } catch(Throwable throwable2) {
            throw sneakyThrow(throwable2);
        }
    }

    protected final boolean cancel() {
        // The flag is set even when nothing is aborted, so a later fetchFile refuses to start;
        // true comes back only when a created download gets cancelDownload before done is set.
        cancelled = true;
        if(!done) {
            Download download1;
            synchronized(this) {
                download1 = downloadTask;
            }
            if(download1 != null) {
                download1.cancelDownload();
                return true;
            }
        }
        return false;
    }

    protected final void updateProgress(float f) {
        List list = null;
        // The unlocked test skips the lock for stale values and the locked retest keeps progress
        // rising when threads race: 0.4 arriving after 0.6 is dropped.
        if(f > progress) {
            synchronized(this) {
                if(f > progress) {
                    progress = f;
                    list = new ArrayList(listeners);
                }
            }
        }
        // Listeners are told on the caller's thread, outside the lock.
        if(list != null && list.size() > 0) {
            for(DownloadCallback downloadcallback : (List<DownloadCallback>) list)
                notifyProgressListener(downloadcallback);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
