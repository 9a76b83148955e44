package com.linecorp.linekeep.uploadservice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.linecorp.linekeep.bo.KeepContentBO;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.ui.settings.KeepSettingOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import jp.quatenex.line.barato.common.access.keep.KeepUploadException;
import jp.quatenex.line.barato.common.access.keep.KeepUploadFailReason;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.CancelledException;
import jp.quatenex.line.barato.obs.net.OBSUploader;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;

import org.json.JSONObject;

import unnamed.ContentStatus;
import unnamed.ImageFileManager;
import unnamed.KeepApiException;
import unnamed.KeepContentType;
import unnamed.KeepContext;
import unnamed.KeepUploadCommand;
import unnamed.SidType;

/**
 * Sends queued contents to Keep, one at a time on its own thread: each file goes to object storage
 * under the "keep" service (photos first scaled to the chosen upload size), then the content is
 * registered with the Keep server. The content's status follows each step. Stopping the queue
 * hands the contents still waiting back as cancelled with a QueueConsumerStoppedException.
 */
public class KeepUploadService {

    /** The object storage service that holds Keep's files. */
    public static final String OBS_SERVICE = "keep";

    /** Videos larger than this are not kept: 200 MB. */
    public static final long MAX_VIDEO_SIZE = 200L * 1024 * 1024;

    private static final class Task {
        final KeepUploadCommand command;

        final String clientId;

        Task(KeepUploadCommand command, String clientId) {
            this.command = command;
            this.clientId = clientId;
        }
    }

    private final KeepContentBO bo;

    private final LinkedBlockingQueue<Task> queue = new LinkedBlockingQueue<Task>();

    private volatile Thread consumer;

    private volatile boolean stopped;

    public KeepUploadService(KeepContentBO bo) {
        this.bo = bo;
    }

    public final synchronized void start() {
        if (!stopped && consumer != null && consumer.isAlive()) {
            return;
        }
        stopped = false;
        consumer = new Thread(new Runnable() {
            @Override
            public void run() {
                consume();
            }
        }, "KeepUpload");
        consumer.start();
    }

    public final void enqueue(KeepUploadCommand command, String clientId) {
        queue.add(new Task(command, clientId));
    }

    public final boolean isQueued(String clientId) {
        for (Task task : queue) {
            if (task.clientId.equals(clientId)) {
                return true;
            }
        }
        return false;
    }

    /** Stops after the current upload; the waiting contents are reported cancelled. */
    public final synchronized void stop() {
        stopped = true;
        if (consumer != null) {
            consumer.interrupt();
        }
        List<Task> waiting = new ArrayList<Task>();
        queue.drainTo(waiting);
        for (Task task : waiting) {
            KeepContentDTO content = bo.getDatabase().getContent(task.clientId);
            if (content != null) {
                bo.notifyUploadCancelled(task.command, content, new QueueConsumerStoppedException());
            }
        }
    }

    private void consume() {
        while (!stopped && consumer == Thread.currentThread()) {
            Task task;
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            upload(task);
        }
    }

    private void upload(Task task) {
        KeepContentDTO content = bo.getDatabase().getContent(task.clientId);
        if (content == null) {
            return;
        }
        try {
            for (KeepContentItemDTO item : content.getContentItems()) {
                if (item.getType() != KeepContentType.TEXT && TextUtils.isEmpty(item.getOid())) {
                    uploadFile(task.command, content, item);
                }
            }
            step(task.command, content, ContentStatus.UPLOAD_IN_PROGRESS_BOX, 0, content.getTotalSize());
            JSONObject answer = task.command == KeepUploadCommand.UPDATE && !TextUtils.isEmpty(content.getContentId())
                    ? bo.getApiClient().updateContent(content) : bo.getApiClient().createContent(content);
            KeepContentDTO saved = new KeepContentDTO();
            saved.readJson(answer);
            content.setContentId(saved.getContentId());
            content.setRevision(saved.getRevision());
            if (saved.getCreatedTime() > 0) {
                content.setCreatedTime(saved.getCreatedTime());
            }
            if (saved.getModifiedTime() > 0) {
                content.setModifiedTime(saved.getModifiedTime());
            }
            List<KeepContentItemDTO> savedItems = saved.getContentItems();
            for (int i = 0; i < savedItems.size() && i < content.getContentItems().size(); i++) {
                content.getContentItems().get(i).setExpiredTime(savedItems.get(i).getExpiredTime());
            }
            KeepContentBO.setStatus(content, ContentStatus.NORMAL);
            bo.getDatabase().saveContent(content);
            bo.notifyUploadInProgress(task.command, content, content.getTotalSize(), content.getTotalSize());
        } catch (KeepUploadException e) {
            fail(task.command, content, e);
        } catch (KeepApiException e) {
            fail(task.command, content, new KeepUploadException(null, e.getMessage(), e));
        } catch (FileNotFoundException e) {
            fail(task.command, content, new KeepUploadException(KeepUploadFailReason.UPLOAD_TARGET_FILE_NOT_FOUND, e.getMessage(), e));
        } catch (IOException e) {
            fail(task.command, content, new KeepUploadException(KeepUploadFailReason.NETWORK_ERROR, e.getMessage(), e));
        } catch (CancelledException e) {
            fail(task.command, content, new KeepUploadException(KeepUploadFailReason.GENERAL_ERROR, e.getMessage(), e));
        }
    }

    private void fail(KeepUploadCommand command, KeepContentDTO content, KeepUploadException e) {
        KeepContentBO.setStatus(content, ContentStatus.UPLOAD_FAILED);
        bo.getDatabase().saveContent(content);
        bo.notifyUploadCancelled(command, content, e);
    }

    private void step(KeepUploadCommand command, KeepContentDTO content, ContentStatus status, long current, long total) {
        KeepContentBO.setStatus(content, status);
        bo.getDatabase().saveContent(content);
        bo.notifyUploadInProgress(command, content, current, total);
    }

    private void uploadFile(final KeepUploadCommand command, final KeepContentDTO content, KeepContentItemDTO item)
            throws IOException, KeepUploadException, CancelledException {
        step(command, content, ContentStatus.UPLOAD_PRE_PROCESSING, 0, item.getSize());
        Context context = KeepContext.getApplication();
        Uri uri = item.getLocalSourceUri();
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            throw new KeepUploadException(KeepUploadFailReason.UPLOAD_TARGET_FILE_NOT_FOUND, null, null);
        }
        long size = sizeOf(context.getContentResolver(), uri);
        if (size < 0) {
            throw new KeepUploadException(KeepUploadFailReason.UPLOAD_TARGET_FILE_NOT_FOUND, uri.toString(), null);
        }
        if (item.getType() == KeepContentType.VIDEO && size > MAX_VIDEO_SIZE) {
            throw new KeepUploadException(KeepUploadFailReason.FEATURE_NOT_SUPPORTED, null, null);
        }
        if (item.getType() == KeepContentType.IMAGE) {
            uri = scaleImage(context, uri, content.getClientId(), KeepContext.getUserSettings().getImageUploadSize());
            size = sizeOf(context.getContentResolver(), uri);
        }
        if ("content".equals(uri.getScheme())) {
            // OBSUploader sends a file by its path: a picked content address goes as its copy in the app's temp folder
            String copy = ImageFileManager.getImagePath(uri);
            if (copy == null) {
                throw new FileNotFoundException(uri.toString());
            }
            uri = Uri.fromFile(new File(copy));
        }
        item.setSize(size);
        item.setSid(SidType.fromValue(size));
        content.updateTotalSize();
        step(command, content, ContentStatus.UPLOAD_IN_PROGRESS_OBS, 0, size);
        String oid = content.getClientId() + "_" + content.getContentItems().indexOf(item);
        ObsRequest request = new ObsRequest(oid, objectType(item.getType())).setName(item.getFileName());
        String url = ObsUrlBuilder.buildUrl(ObsObjectKind.UPLOAD, OBS_SERVICE, item.getSid().value, null);
        OBSUploader.uploadUri(url, uri, request, new ProgressListener() {
            @Override
            public void onProgress(long transferred, long total) {
                bo.notifyUploadInProgress(command, content, transferred, total);
            }
        }, new CancelCheck() {
            @Override
            public boolean isCancelled() {
                return stopped;
            }

            @Override
            public String getCancelReason() {
                return "upload queue stopped";
            }
        });
        item.setOid(oid);
        bo.getDatabase().saveContent(content);
    }

    private static ObjectType objectType(KeepContentType type) {
        switch (type) {
            case IMAGE:
                return ObjectType.OBJECTTYPE_IMAGE;
            case VIDEO:
                return ObjectType.OBJECTTYPE_VIDEO;
            case AUDIO:
                return ObjectType.OBJECTTYPE_AUDIO;
            default:
                return ObjectType.OBJECTTYPE_FILE;
        }
    }

    /** The size of the file a URI names; -1 when it cannot be found. */
    public static long sizeOf(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            File file = new File(uri.getPath());
            return file.isFile() ? file.length() : -1L;
        }
        Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return -1L;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1L;
        } finally {
            cursor.close();
        }
    }

    /**
     * The photo scaled so its longer side fits the upload size, as a JPEG in Keep's upload folder;
     * the photo itself for ORIGINAL and for a photo that already fits.
     */
    static Uri scaleImage(Context context, Uri uri, String name, KeepSettingOptions.ImageUploadSize size)
            throws IOException, KeepUploadException {
        if (size.maxSide <= 0) {
            return uri;
        }
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(resolver, uri, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= size.maxSide) {
            return uri;
        }
        int sample = 1;
        while (longer / (sample * 2) >= size.maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = decode(resolver, uri, options);
        if (decoded == null) {
            throw new KeepUploadException(KeepUploadFailReason.FEATURE_NOT_SUPPORTED, uri.toString(), null);
        }
        float scale = size.maxSide / (float) Math.max(decoded.getWidth(), decoded.getHeight());
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(decoded, Math.round(decoded.getWidth() * scale),
                Math.round(decoded.getHeight() * scale), true) : decoded;
        File dir = new File(context.getCacheDir(), "keep_upload");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new KeepUploadException(KeepUploadFailReason.EXTERNAL_STORAGE_INACCESSIBLE, dir.getPath(), null);
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
