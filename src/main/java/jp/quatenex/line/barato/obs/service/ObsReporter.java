package jp.quatenex.line.barato.obs.service;

import android.net.Uri;
import android.os.Environment;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.quatenex.line.barato.obs.ImageType;
import unnamed.ContentType;

/**
 * Fetches the objects of arriving image and sticker messages in the background, so they are
 * cached before the chat shows them. Objects are collected while a fetch of operations runs
 * (between start and stop) and handed to the download manager as preloads at stop; outside a run
 * they go at once. receiveCount and failCount count background receives for sampled statistics.
 */
public final class ObsReporter {

    private static final ObsReporter INSTANCE = new ObsReporter();

    /** Background receives so far; every 20th is logged. */
    public int receiveCount;
    /** Failed background receives so far; every 5th is logged. */
    public int failCount;

    private final Map<String, OBSDownloadRequest> pending = new LinkedHashMap<String, OBSDownloadRequest>();
    private boolean started;

    private ObsReporter() {
    }

    public static ObsReporter getInstance() {
        return INSTANCE;
    }

    /** Background fetching needs storage to put the objects in. */
    public static boolean isEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public final synchronized void start() {
        started = true;
    }

    /** Ends the run and preloads what it collected, in the order it arrived. */
    public final void stop() {
        OBSDownloadRequest[] requests;
        synchronized (this) {
            started = false;
            requests = pending.values().toArray(new OBSDownloadRequest[0]);
            pending.clear();
        }
        for (OBSDownloadRequest request : requests) {
            ObsDownloadManager.getInstance().preload(request);
        }
    }

    /**
     * Reports an object of an arrived message. source is what to fetch it from: a download
     * request, a URI, or else the object id itself is the key. The message's authToken is not
     * needed here: the download manager signs its requests itself.
     */
    public final void report(String objectId, Object source, String authToken, ContentType type) {
        if (objectId == null) {
            return;
        }
        OBSDownloadRequest request;
        ImageType imageType = ImageType.IMAGE_MESSAGE_PREVIEW;
        if (source instanceof OBSDownloadRequest) {
            request = (OBSDownloadRequest) source;
        } else if (source instanceof Uri) {
            request = OBSDownloadRequest.createFromUri(imageType, (Uri) source);
        } else {
            request = OBSDownloadRequest.createFromKey(imageType, type == null ? objectId : type.name() + "/" + objectId);
        }
        synchronized (this) {
            if (started) {
                pending.put(objectId, request);
                return;
            }
        }
        ObsDownloadManager.getInstance().preload(request);
    }
}
