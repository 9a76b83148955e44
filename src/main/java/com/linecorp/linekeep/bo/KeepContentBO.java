package com.linecorp.linekeep.bo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.dto.ServiceType;
import com.linecorp.linekeep.uploadservice.KeepUploadService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ContentStatus;
import unnamed.KeepApiException;
import unnamed.KeepContext;
import unnamed.KeepUploadCommand;

/**
 * Keep's contents: saved in the Keep database on this device, sent to the Keep server by the
 * upload service, and brought in from the server by syncFromServer. Listeners hear of each change
 * on the main thread.
 */
public class KeepContentBO {

    /** The preferences of the Keep module. */
    public static final String PREFS = "keep_settings_shared_prefereces";

    private static volatile KeepContentBO instance;

    private final KeepDatabase database;

    private final KeepApiClient apiClient;

    private final KeepUploadService uploadService;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<KeepContentListener> contentListeners = new CopyOnWriteArrayList<KeepContentListener>();

    private final List<KeepUploadListener> uploadListeners = new CopyOnWriteArrayList<KeepUploadListener>();

    private volatile boolean ready;

    public KeepContentBO(Context context) {
        database = new KeepDatabase(context.getApplicationContext());
        apiClient = new KeepApiClient(context);
        uploadService = new KeepUploadService(this);
        instance = this;
    }

    public final KeepDatabase getDatabase() {
        return database;
    }

    public final KeepApiClient getApiClient() {
        return apiClient;
    }

    /** True once setup opened the database and started the upload service. */
    public final boolean isReady() {
        return ready;
    }

    /** Opens the database and starts the upload service; runs off the main thread. */
    public final void setup() {
        database.getWritableDatabase();
        uploadService.start();
        ready = true;
    }

    /** Lets the upload service send what waits in its queue, starting it again if it stopped. */
    public static void sync() {
        KeepContentBO bo = instance;
        if (bo != null && bo.ready) {
            bo.uploadService.start();
        }
    }

    public final void addContentListener(KeepContentListener listener) {
        if (!contentListeners.contains(listener)) {
            contentListeners.add(listener);
        }
    }

    public final void removeContentListener(KeepContentListener listener) {
        contentListeners.remove(listener);
    }

    public final void addUploadListener(KeepUploadListener listener) {
        if (!uploadListeners.contains(listener)) {
            uploadListeners.add(listener);
        }
    }

    public final void removeUploadListener(KeepUploadListener listener) {
        uploadListeners.remove(listener);
    }

    public final KeepContentDTO getContent(String clientId) {
        return database.getContent(clientId);
    }

    /**
     * Saves new content on this device and queues it for the server. It gets a clientId, the
     * current user as owner and the current time when it has none.
     */
    public final KeepContentDTO createContent(KeepContentDTO content) {
        if (TextUtils.isEmpty(content.getClientId())) {
            content.setClientId(UUID.randomUUID().toString());
        }
        long now = KeepContext.getCurrentTime();
        if (content.getCreatedTime() <= 0) {
            content.setCreatedTime(now);
        }
        content.setModifiedTime(now);
        content.setServiceType(ServiceType.KEEP);
        if (TextUtils.isEmpty(content.getSource().getOwnerId())) {
            content.getSource().setOwnerId(KeepContext.getCurrentUser().getMid());
        }
        return queue(KeepUploadCommand.CREATE, content);
    }

    /** Saves an edited content and queues the change for the server. */
    public final KeepContentDTO updateContent(KeepContentDTO content) {
        content.setModifiedTime(KeepContext.getCurrentTime());
        return queue(KeepUploadCommand.UPDATE, content);
    }

    private KeepContentDTO queue(KeepUploadCommand command, KeepContentDTO content) {
        setStatus(content, ContentStatus.UPLOAD_PENDING);
        content.setMediaFlag(hasMedia(content));
        database.saveContent(content);
        notifyContentCreated(command, content);
        uploadService.enqueue(command, content.getClientId());
        return content;
    }

    /** Sends a content that failed again; its command is CREATE again when the server never had it. */
    public final KeepContentDTO retryUpload(String clientId) {
        KeepContentDTO content = database.getContent(clientId);
        if (content == null) {
            return null;
        }
        setStatus(content, ContentStatus.UPLOAD_PENDING);
        database.saveContent(content);
        notifyUploadInProgress(KeepUploadCommand.RETRY, content, 0, content.getTotalSize());
        uploadService.enqueue(TextUtils.isEmpty(content.getContentId()) ? KeepUploadCommand.CREATE : KeepUploadCommand.UPDATE, clientId);
        return content;
    }

    /** Queues the contents left unsent by an earlier run. */
    public final void resumeUploads(List<KeepContentDTO> contents) {
        for (KeepContentDTO content : contents) {
            if (!uploadService.isQueued(content.getClientId())) {
                uploadService.enqueue(TextUtils.isEmpty(content.getContentId()) ? KeepUploadCommand.CREATE : KeepUploadCommand.UPDATE,
                        content.getClientId());
            }
        }
    }

    /** Deletes contents on the server (those it has) and on this device; runs off the main thread. */
    public final void deleteContents(Collection<String> clientIds) throws IOException, KeepApiException {
        List<String> contentIds = new ArrayList<String>();
        for (String clientId : clientIds) {
            KeepContentDTO content = database.getContent(clientId);
            if (content != null && !TextUtils.isEmpty(content.getContentId())) {
                contentIds.add(content.getContentId());
            }
        }
        if (!contentIds.isEmpty()) {
            apiClient.deleteContents(contentIds);
        }
        database.deleteContents(clientIds);
    }

    /**
     * Brings the server's changes since the stored revision into the database; runs off the main
     * thread. Contents still being sent from here keep their local state. True when anything
     * changed.
     */
    public final boolean syncFromServer() throws IOException, KeepApiException {
        JSONObject answer = apiClient.getContents(database.getRevision());
        boolean changed = false;
        JSONArray contents = answer.optJSONArray("contents");
        for (int i = 0; contents != null && i < contents.length(); i++) {
            KeepContentDTO content = new KeepContentDTO();
            content.readJson(contents.optJSONObject(i));
            KeepContentDTO local = database.getContent(content.getClientId());
            if (local != null && local.getStatus().isUploading()) {
                continue;
            }
            content.setMediaFlag(local != null && local.isMediaFlag());
            database.saveContent(content);
            changed = true;
        }
        JSONArray deleted = answer.optJSONArray("deleted");
        List<String> deletedIds = new ArrayList<String>();
        for (int i = 0; deleted != null && i < deleted.length(); i++) {
            String clientId = database.findClientId(deleted.optString(i));
            if (clientId != null) {
                deletedIds.add(clientId);
            }
        }
        database.deleteContents(deletedIds);
        return changed || !deletedIds.isEmpty();
    }

    public static void setStatus(KeepContentDTO content, ContentStatus status) {
        content.setStatus(status);
        for (KeepContentItemDTO item : content.getContentItems()) {
            item.setStatus(status);
        }
    }

    private static boolean hasMedia(KeepContentDTO content) {
        KeepContentItemDTO item = content.getFirstContentItem();
        return item != null && item.getLocalSourceUri() != null && !TextUtils.isEmpty(item.getLocalSourceUri().toString());
    }

    // ---- notifications, always on the main thread

    public final void notifyContentCreated(final KeepUploadCommand command, final KeepContentDTO content) {
        post(new Runnable() {
            @Override
            public void run() {
                for (KeepContentListener listener : contentListeners) {
                    listener.onContentCreated(command, content);
                }
            }
        });
    }

    public final void notifyContentError(final String clientId, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                for (KeepContentListener listener : contentListeners) {
                    listener.onContentError(clientId, e);
                }
            }
        });
    }

    public final void notifyUploadInProgress(final KeepUploadCommand command, final KeepContentDTO content, final long current,
            final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                for (KeepUploadListener listener : uploadListeners) {
                    listener.onUploadInProgress(command, content, current, total);
                }
            }
        });
    }

    public final void notifyUploadCancelled(final KeepUploadCommand command, final KeepContentDTO content, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                for (KeepUploadListener listener : uploadListeners) {
                    listener.onUploadCancelled(command, content, e);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
