package jp.quatenex.line.barato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.OBSBroadcastManager;
import jp.quatenex.line.barato.obs.ProgressStatus;
import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

/**
 * Application全体のBroadcastリスナ
 */
public class OBSApplicationBroadcastReceiver extends OBSBroadcastManager.OBSBroadcastReceiver {

    /**
     * Maps a request key to the list of listeners registered for it, in registration order.
     * ConcurrentHashMap rejects null keys and values.
     */
    private Map downloadCallbacks = new ConcurrentHashMap();

    private Map uploadCallbacks = new ConcurrentHashMap();

    /**
     * Terminal events notify every listener for the key once, then remove the entry. A key with no
     * listeners is ignored.
     */
    @Override
    protected final void onDownloadSucceeded(String requestId, String targetPath) {
        synchronized (downloadCallbacks) {
            List list = (List) downloadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferListener callback = (TransferListener) it.next();
                    callback.onError(targetPath);
                }
                downloadCallbacks.remove(requestId);
            }
        }
    }

    @Override
    protected final void onDownloadCanceled(String requestId) {
        synchronized (downloadCallbacks) {
            List list = (List) downloadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferListener callback = (TransferListener) it.next();
                    callback.onFinish();
                }
                downloadCallbacks.remove(requestId);
            }
        }
    }

    @Override
    protected final void onDownloadFailed(String requestId, FailureReason reason) {
        synchronized (downloadCallbacks) {
            List list = (List) downloadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferListener callback = (TransferListener) it.next();
                    callback.onResult(reason);
                }
                downloadCallbacks.remove(requestId);
            }
        }
    }

    /**
     * Progress leaves the entry in place; only success, cancel or failure removes it.
     */
    @Override
    protected final void onDownloadProgress(String requestId, long progress, long size) {
        synchronized (downloadCallbacks) {
            List list = (List) downloadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferListener callback = (TransferListener) it.next();
                    callback.onProgress(progress, size);
                }
            }
        }
    }

    /**
     * Upload events follow the same rule: terminal events notify and then remove, while progress
     * keeps the entry.
     */
    @Override
    protected final void onUploadSucceeded(String requestId) {
        synchronized (downloadCallbacks) {
            List list = (List) uploadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferProgressListener callback = (TransferProgressListener) it.next();
                    callback.onStart();
                }
                uploadCallbacks.remove(requestId);
            }
        }
    }

    @Override
    protected final void onUploadCanceled(String requestId) {

        synchronized (downloadCallbacks) {
            List list = (List) uploadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferProgressListener callback = (TransferProgressListener) it.next();
                    callback.onPause();
                }
                uploadCallbacks.remove(requestId);
            }
        }

    }

    @Override
    protected final void onUploadFailed(String requestId) {
        synchronized (downloadCallbacks) {
            List list = (List) uploadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferProgressListener callback = (TransferProgressListener) it.next();
                    callback.onStop();
                }
                uploadCallbacks.remove(requestId);
            }
        }

    }

    /**
     * Every listener for the key gets the status together with current and total.
     */
    @Override
    protected final void onUploadProgress(String requestId, ProgressStatus status,
            long current, long total) {
        synchronized (downloadCallbacks) {
            List list = (List) uploadCallbacks.get(requestId);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    TransferProgressListener callback = (TransferProgressListener) it.next();
                    callback.onProgress(status, current, total);
                }
            }
        }
    }

    /**
     * Lookup and put happen under one lock, so two registrations for a key share one list. request
     * must be non-null.
     */
    protected final void addDownloadCallback(OBSDownloadRequest request, TransferListener callback) {
        synchronized (downloadCallbacks) {
            List list = (List) downloadCallbacks.get(request.getKey());
            if (list == null) {
                list = new ArrayList();
                downloadCallbacks.put(request.getKey(), list);
            }
            list.add(callback);
        }
    }

    /**
     * Same as for downloads. Duplicates of one callback are all kept, and each one is notified.
     */
    protected final void addUploadCallback(OBSUploadRequest request, TransferProgressListener callback) {
        synchronized (downloadCallbacks) {
            List list = (List) uploadCallbacks.get(request.key);
            if (list == null) {
                list = new ArrayList();
                uploadCallbacks.put(request.key, list);
            }
            list.add(callback);
        }
    }
}
