package unnamed;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Runs the downloads of bought shop products, one task per product version. Screens attach their
 * listeners to a running download and detach them when they leave; a finished download is
 * forgotten, so the next request for it starts anew.
 */
public final class PaymentClient {
    private final Map<ThemeDownloadRequest, ShopDownloadTask> tasks = new HashMap<ThemeDownloadRequest, ShopDownloadTask>();

    /** Attaches the listener to the download of request if one runs; false when none does. */
    public final boolean register(ThemeDownloadRequest request, DownloadCallback listener) {
        ShopDownloadTask task = running(request);
        if (task == null) {
            return false;
        }
        task.addListener(listener);
        return true;
    }

    /** The same as register: a row shows progress only for a download that already runs. */
    public final boolean registerIfDownloading(ThemeDownloadRequest request, DownloadCallback listener) {
        return register(request, listener);
    }

    /** A recycled row takes the running download of its theme back; nothing runs otherwise. */
    public final void attachListener(ThemeDownloadRequest request, DownloadCallback listener) {
        register(request, listener);
    }

    public final void unregister(ThemeDownloadRequest request, DownloadCallback listener) {
        ShopDownloadTask task = running(request);
        if (task != null) {
            task.removeListener(listener);
        }
    }

    /** Starts the download of request, or joins the one running, with these listeners. */
    public final void download(ThemeDownloadRequest request, DownloadCallback[] listeners) {
        ShopDownloadTask task;
        boolean start = false;
        synchronized (tasks) {
            task = running(request);
            if (task == null) {
                task = new ShopDownloadTask(request);
                tasks.put(request, task);
                start = true;
            }
        }
        for (DownloadCallback listener : listeners) {
            task.addListener(listener);
        }
        if (start) {
            BackgroundExecutor.execute(task);
        }
    }

    /** True while the download of request runs. */
    public final boolean isRunning(ThemeDownloadRequest request) {
        return running(request) != null;
    }

    /** Stops the download of request; its listeners hear that it ended. */
    public final void cancel(ThemeDownloadRequest request) {
        ShopDownloadTask task;
        synchronized (tasks) {
            task = tasks.remove(request);
        }
        if (task != null) {
            task.cancel();
        }
    }

    /** The unfinished task of request; a finished one is dropped here. */
    private ShopDownloadTask running(ThemeDownloadRequest request) {
        synchronized (tasks) {
            ShopDownloadTask task = tasks.get(request);
            if (task != null && task.isDone()) {
                tasks.remove(request);
                task = null;
            }
            return task;
        }
    }
}
