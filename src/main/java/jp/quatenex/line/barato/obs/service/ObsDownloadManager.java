/*
 * Singleton that deduplicates downloads by object key. pendingRequests maps each key to a
 * GroupDownloadListener. The first enqueue or preload for a key creates the entry and queues a
 * CacheLoadTask, which may fall back to an ImageDownloadTask; whichever task finishes removes the
 * entry and notifies it. Every read or change of the map, here and in those tasks, happens while
 * holding the map's own monitor.
 */
package jp.quatenex.line.barato.obs.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class ObsDownloadManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile ObsDownloadManager instance = null;

    private ExecutorService executor;

    /**
     * Package-visible so CacheLoadTask can queue network downloads here, apart from the cache
     * checks that run on executor.
     */
    ExecutorService fetchExecutor;

    final Map pendingRequests;

    private ObsDownloadManager() {
        this.executor = ThreadPoolManager.newSerialExecutorLegacy();
        this.fetchExecutor = ThreadPoolManager.newSerialExecutorLegacy();
        this.pendingRequests = new ConcurrentHashMap();
    }

    public static ObsDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ObsDownloadManager.class) {
                if (instance == null) {
                    instance = new ObsDownloadManager();
                }
            }
        }
        return instance;
    }

    public final void enqueue(OBSDownloadRequest request, DownloadListener listener) {
        if (request == null) {
            return;
        }
        synchronized (pendingRequests) {
            GroupDownloadListener downloadListenerGroup = (GroupDownloadListener) pendingRequests.get(request.getKey());
            if (downloadListenerGroup == null) {
                downloadListenerGroup = new GroupDownloadListener(request, listener);
                pendingRequests.put(request.getKey(), downloadListenerGroup);
                // The task is given the group, so every listener that joins the key receives
                // the results.
                executor.execute(new CacheLoadTask(this, request, downloadListenerGroup, (byte) 0));
            } else {
                // A listener joining a key already in flight starts no new task; it gets whatever
                // result the running task delivers to the group.
                downloadListenerGroup.addListener(request, listener);
            }
        }
    }

    public final void preload(OBSDownloadRequest request) {
        if (request == null) {
            return;
        }
        synchronized (pendingRequests) {
            GroupDownloadListener downloadListenerGroup = (GroupDownloadListener) pendingRequests.get(request.getKey());
            // Preload starts work only for an idle key and never joins an existing group.
            if (downloadListenerGroup == null) {
                downloadListenerGroup = new SingleDownloadListener(request);
                pendingRequests.put(request.getKey(), downloadListenerGroup);
                executor.execute(new CacheLoadTask(this, request, downloadListenerGroup, (byte) 0));
            }
        }
    }

    public final void cancel(OBSDownloadRequest request) {
        if(request == null) {
            return;
        }

        synchronized(this.pendingRequests) {
            GroupDownloadListener grouplistener = (GroupDownloadListener)this.pendingRequests.get(request.getKey());

            if(grouplistener != null) {
                // Marks only this request's listener. The tasks treat the key as cancelled once
                // the group's isCancelled sees every listener marked.
                grouplistener.markCompleted(request);
            }
        }
    }
}
