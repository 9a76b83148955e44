/*
 * Background job that turns queued media items into attachment models for the write activity.
 * Callers queue items with add and then execute the task. onPreExecute shows a progress dialog,
 * and doInBackground walks the queue, creating one attachment at a time. Each result is published
 * to the UI thread, where onProgressUpdate adds it to the activity or shows an error or limit
 * dialog. The progress dialog is dismissed when the task finishes or is cancelled, and a failed
 * item pauses the worker thread on lock until it is notified.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.linecafe.android.api.model.post.ImageUploadParams;
import jp.quatenex.linecafe.android.api.model.post.MediaAttachmentModel;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.MediaAttachmentTask;
import unnamed.StringUtils;
import unnamed.CollectionUtils;

final class MediaUploadTask extends AsyncTask<Object, Object, Void> {
	
    final WriteBaseActivity activity;
    /**
     * Groups in the order they were queued. A group's type applies to its plain Uri items, while
     * OBSCopy items that carry info use their own media type.
     */
    private ArrayList<Pair<MediaType, List<Object>>> pending;
    /**
     * One-element array that serves both as the monitor for the error wait and as the flag saying
     * a wait is still wanted.
     */
    volatile boolean lock[];
    
    MediaUploadTask(WriteBaseActivity writebaseactivity) {
        super();
        pending = new ArrayList<>();
        lock = new boolean[] { false };
        activity = writebaseactivity;
    }

    @Override
    protected final Void doInBackground(Object[] params) {
        return uploadInBackground();
    }
    
    @Override
    protected final void onPostExecute(Void result) {
        activity.dismissProgressDialog();
    }

    /**
     * Does nothing with an empty queue. Both the image and the video parameter models must exist
     * before anything is created; if either is null, it only logs which ones were obtained and
     * returns.
     */
    private Void uploadInBackground() {
        if (!pending.isEmpty()) {
            OBSCopyInfo imageInfo = new OBSCopyInfo("", HistorySource.LINE, MediaType.IMAGE);
            MediaAttachmentTask imageTask = MediaAttachmentTask.create(activity, MediaType.IMAGE);
            ImageUploadParams imageParams = activity.getPhotoModel(true);

            OBSCopyInfo videoInfo = new OBSCopyInfo("", HistorySource.LINE, MediaType.VIDEO);
            MediaAttachmentTask videoTask = MediaAttachmentTask.create(activity, MediaType.VIDEO);
            ImageUploadParams videoParams = activity.getPhotoModel(false);

            if (null == imageParams || null == videoParams) {
                WriteBaseActivity.log.info("fail to create rull : i={0}, v={1}",
                        imageParams != null, videoParams != null);
            } else {
                // Starts from the activity's current count and grows with each successful item.
                // With a limit of 20 and 18 already attached, two items are created and the third
                // hits the limit.
                int attachmentCount = activity.getAttachmentSize();
                for (Pair<MediaType, List<Object>> rull : pending) {
                    for (Object obj : rull.second) {
                        // Checked before every item. At the attachment limit it publishes 1021, which
                        // onProgressUpdate shows as a dialog id, and stops.
                        if (attachmentCount >= activity.maxAttachmentCount) {
                            publishProgress(1021);
                            return null;
                        }
                        Uri uri = null;
                        OBSCopyInfo obsInfo = null;
                        MediaAttachmentTask attachmentTask = null;
                        ImageUploadParams params = null;
                        // An OBSCopy with info picks image or video handling from that info's
                        // media type. Without info, its uri is handled below as a plain Uri with
                        // the group's type.
                        if (obj instanceof OBSCopy) {
                            OBSCopy obsCopy = (OBSCopy) obj;
                            if (obsCopy.info != null) {
                                uri = obsCopy.uri;
                                obsInfo = obsCopy.info;
                                switch (obsInfo.mediaType) {
                                case IMAGE:
                                    attachmentTask = imageTask;
                                    params = imageParams;
                                    break;
                                case VIDEO:
                                    attachmentTask = videoTask;
                                    params = videoParams;
                                    break;
                                default:
                                    WriteBaseActivity.log.warnFormatted(
                                            "illegal obs type : {0}", obsInfo.mediaType);
                                    // This continue skips to the next item rather than only
                                    // leaving the switch.
                                    continue;
                                }
                            } else {
                                obj = obsCopy.uri;
                            }
                        }
                        // SNAPMOVIE items use the video task and parameters. An item that is
                        // neither an OBSCopy nor a Uri leaves uri null and is skipped.
                        if (obj instanceof Uri) {
                            uri = (Uri) obj;
                            switch (rull.first) {
                            case IMAGE:
                                obsInfo = imageInfo;
                                attachmentTask = imageTask;
                                params = imageParams;
                                break;
                            case VIDEO:
                            case SNAPMOVIE:
                                obsInfo = videoInfo;
                                attachmentTask = videoTask;
                                params = videoParams;
                                break;
                            default:
                                WriteBaseActivity.log.warnFormatted("illegal type : {0}", rull.first);
                                continue;
                            }
                        }
                        if (uri != null) {
                            // File-scheme URIs are broadcast to the media scanner before the
                            // attachment is created.
                            if (StringUtils.isFileScheme(uri.getScheme())) {
                                Intent gc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                gc.setData(uri);
                                activity.sendBroadcast(gc);
                            }
                            Pair<Uri, OBSCopyInfo> p = new Pair<>(uri, obsInfo);
                            try {
                                publishProgress(attachmentTask.createAttachment(p, params));
                                // Counted only after createAttachment returns, so a failed item
                                // does not use up a slot toward the limit.
                                attachmentCount++;
                            } catch (Exception e) {
                                // Blocks until another thread notifies on lock. The flag check
                                // avoids waiting if it was already cleared. An interrupt ends the
                                // wait and stops the upload.
                                synchronized (lock) {
                                    lock[0] = true;
                                    publishProgress(e);
                                    if (lock[0]) {
                                        try {
                                            lock.wait();
                                        } catch (InterruptedException ex) {
                                            Thread.currentThread().interrupt();
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    @Override
    protected final void onCancelled() {
        activity.dismissProgressDialog();
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgressDialog();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Only values[0] is examined, and the type of the published object picks the action.
        if(!CollectionUtils.isNotEmpty(values)){
            return;
        }
        if (values[0] instanceof MediaAttachmentModel) {
            activity.addAttachment((MediaAttachmentModel)values[0]);
        } else if (values[0] instanceof Exception) {
            DialogUtil.show(activity, ((Exception) values[0]).getMessage(), new UploadErrorClickListener(activity, this));
        } else if (values[0] instanceof Integer) {
            activity.showDialog(((Integer) values[0]).intValue());
        }
    }

    /**
     * Queues one group, and a null type defaults to IMAGE. A List argument is stored as is, so
     * later changes to it show in the queue; any other object is wrapped in a new one-item list.
     * Returns this so calls can be chained before execute.
     */
    final MediaUploadTask add(MediaType type, Object info) {
        if (null == type) {
            type = MediaType.IMAGE;
        }
        List<Object> list;
        if (info instanceof List<?>) {
            list = (List<Object>) info;
        } else {
            list = new ArrayList<Object>();
            list.add(info);
        }
        pending.add(new Pair<MediaType, List<Object>>(type, list));
        return this;
    }

}
