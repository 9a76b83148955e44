/*
 * Runs one file download for a chat message on a worker thread and reports progress, success,
 * cancellation or failure to an ObsDownloadManager. The manager is held only weakly, so reports
 * are dropped if it has been collected. run builds the object URL, resolves the destination,
 * creates a request with an ObsTransferCallback around this task, and blocks in download2;
 * progress returns through onProgress. cancel can come from another thread, so the flag and the
 * active request are volatile. Each run ends by calling onTaskFinished on the manager if it is
 * still reachable.
 */
package unnamed;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.net.PendingListener;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

final class DownloadTask implements Runnable, PendingListener
{
    private final long localMessageId;
    private final String chatId;
    private final String fileName;
    private final String serviceKey;
    /**
     * Weak, so a pending download does not keep the manager alive; every use reads it again and
     * skips the report if it has been cleared.
     */
    private final Reference callbackRef;
    private volatile Download task;
    private long downloadedBytes;
    private long totalBytes;
    private volatile boolean cancelled = false;

    DownloadTask(long localMessageId, String chatId, String fileName, String serviceKey, ObsDownloadManager callback)
    {
        this.localMessageId = localMessageId;
        this.chatId = chatId;
        this.fileName = fileName;
        this.callbackRef = new WeakReference(callback);
        this.serviceKey = serviceKey;
    }

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes)
    {
        // Progress values are stored even after cancellation; only the notification to the manager
        // is suppressed.
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;

        if (cancelled)
        {
            return;
        }

        ObsDownloadManager callback = (ObsDownloadManager) callbackRef.get();
        if (callback != null)
        {
            callback.fileStore.notifyProgress(localMessageId, this.downloadedBytes, this.totalBytes);
        }
    }

    @Override
    public String getTag()
    {
        return null;
    }

    public void cancel()
    {
        cancelled = true;
        // If cancel comes before run has created the request, task is still null and only the flag
        // is set.
        if (task != null)
        {
            task.cancelDownload();
        }
    }

    public void run()
    {
        // Computed before the try so that the failure branch can record the error against the same
        // key.
        String objectKey = ObsUrlBuilder.buildUrl(ObsUrlBuilder.buildObjectPath(chatId), serviceKey);
        try
        {
            ContentType dataCategory = ContentType.FILE;
            ObsDownloadManager callback = (ObsDownloadManager) callbackRef.get();
            // This local shadows the chatId field and holds the manager's file path for the
            // message; a missing manager or path throws, and the failure branch below handles it.
            String chatId = callback != null ? callback.getFilePath(localMessageId) : null;
            if (chatId == null)
            {
                throw new IllegalArgumentException("chatId is null. localMessageId=" + localMessageId);
            }

            File chatDirectory = ChatDirectoryUtils.getChatDirectory(chatId);
            String destinationPath = ChatDirectoryUtils.getMessageFile(localMessageId, fileName).toString();
            TransferStats.getInstance().recordStart(objectKey);

            DownloadRequest2 downloadRequest = new DownloadRequest2(null, chatDirectory, destinationPath);

            task = ObsRequestFactory.createRequest(objectKey, downloadRequest, new ObsTransferCallback(this));

            // Blocks until the transfer ends; a CancelledException from it is reported as a
            // cancellation, not a failure.
            File downloadedFile = (File) task.download2();

            // Looked up again because the manager may have been collected during the download.
            callback = (ObsDownloadManager) callbackRef.get();
            if (callback != null)
            {
                callback.fileStore.notifySuccess(localMessageId, downloadedFile);
            }

            TransferStats.getInstance().recordComplete(dataCategory, objectKey, downloadedFile.length());
        }
        catch (CancelledException cancelledException)
        {
            ObsDownloadManager callback = (ObsDownloadManager) callbackRef.get();
            if (callback != null)
            {
                callback.fileStore.notifyCanceled(localMessageId);
            }
            // Returning here still runs the finally block, so cancellations also reach
            // onTaskFinished; no error statistics are recorded for them.
            return;
        }
        catch (Throwable throwable)
        {
            ObsDownloadManager callback = (ObsDownloadManager) callbackRef.get();
            if (callback != null)
            {
                callback.fileStore.notifyFailed(localMessageId, throwable);
            }
            TransferStats.getInstance().recordError(ContentType.FILE, objectKey, throwable);
        }
        finally
        {
            // Runs after success, cancellation and failure alike, so the manager is told about the
            // end of every run.
            ObsDownloadManager callback = (ObsDownloadManager) callbackRef.get();
            if (callback != null)
            {
                callback.onTaskFinished(localMessageId);
            }
        }
    }
}
