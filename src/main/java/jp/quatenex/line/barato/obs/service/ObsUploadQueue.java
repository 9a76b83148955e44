/*
 * Singleton queue that runs one UploadWorker per upload key and ignores repeat requests for a key
 * still pending. A pending upload is taken as stuck if it has run for over 600000 ms (ten minutes)
 * or waited unstarted for over 900000 ms (fifteen minutes). In that case the whole queue is shut
 * down, failing its pending callbacks, and replaced by a new instance before the request is
 * accepted.
 */
package jp.quatenex.line.barato.obs.service;

import android.util.Log;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.ChatBo;

public class ObsUploadQueue
{
    private static volatile ObsUploadQueue instance = null;

    static final ChatBo lock = new ChatBo();

    private ExecutorService executor;

    final Map pendingUploads;

    private ObsUploadQueue()
    {
        this.executor = ThreadPoolManager.newSerialExecutorLegacy();
        this.pendingUploads = new ConcurrentHashMap();
    }

    public static ObsUploadQueue getInstance()
    {
        if (instance == null) {
            synchronized (ObsUploadQueue.class) {
                if (instance == null) {
                    instance = new ObsUploadQueue();
                }
            }
        }
        return instance;
    }

    public final void enqueue(OBSUploadRequest request)
    {
        ObsUploadQueue context = this;
        OBSUploadRequest uploadRequest = request;
        // an upload stuck too long restarts the queue; otherwise a duplicate request is ignored
        while (context.pendingUploads.containsKey(uploadRequest.key)) {
            UploadCallback callback = (UploadCallback) context.pendingUploads.get(uploadRequest.key);

            if (callback.isStarted) {
                // For example, an upload started at t and requested again at t + 11 minutes has
                // passed t + 10 minutes and restarts the queue. A repeat at t + 9 minutes is
                // ignored.
                if (callback.startTime + 600000L < System.currentTimeMillis()) {
                    Log.w("OBSUploadQueue", "restart upload queue.");

                    context.shutdown();
                    context = new ObsUploadQueue();
                    instance = context;
                    // The new queue's map is empty, so the next loop check fails and the request
                    // is added there.
                    continue;
                }
            } else if (callback.createdTime + 900000L < System.currentTimeMillis()) {
                Log.w("OBSUploadQueue", "restart upload queue.");
                context.shutdown();
                context = new ObsUploadQueue();
                instance = context;
                continue;
            }
            return;
        }
        UploadCallback callback = new UploadCallback(uploadRequest);
        context.pendingUploads.put(uploadRequest.key, callback);
        context.executor.execute(new UploadWorker(context, uploadRequest, callback));
    }

    public final void markFinished(String userId)
    {
        // Only flags the callback so that shutdown will not fail it; the entry stays in the map.
        UploadCallback callback = (UploadCallback) this.pendingUploads.get(userId);

        if (callback != null)
            callback.isCancelled = true;
    }

    /** Fails the pending uploads and drops the queue, e.g. when the user logs out. */
    public static void reset()
    {
        synchronized (ObsUploadQueue.class) {
            if (instance != null) {
                instance.shutdown();
            }
        }
    }

    private void shutdown()
    {
        for (UploadCallback callback : (Collection<UploadCallback>) this.pendingUploads.values()) {
            // Callbacks already flagged are skipped, so each one gets at most one onError from
            // here.
            if (!callback.isCancelled) {
                callback.isCancelled = true;
                callback.onError();
            }
        }

        // ExecutorService.shutdown refuses new submissions but lets queued and running workers
        // finish.
        this.executor.shutdown();

        // Clearing instance makes the next getInstance build a fresh queue. Inside enqueue, the
        // replacement is assigned right after this.
        instance = null;
    }
}
