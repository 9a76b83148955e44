/*
 * Saves each image of a chat image set and then finishes ImageDownloadStatusViewerActivity with a
 * result. doWork walks the images in order. A file that already exists is only checked with
 * AccessManager, and a missing one is downloaded through the activity's imageDownloader with a
 * DownloadProgressListener. Each file that passes the check is removed from remainingImages.
 * onFinish returns RESULT_OK when nothing remains, or result code -2 with the remaining count.
 */
package jp.quatenex.gallery.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import java.io.File;
import java.util.Map;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.ChatImageSet;

import jp.quatenex.line.barato.common.access.AccessManager;

import unnamed.AsyncWork;
import unnamed.ErrorReporter;
import unnamed.StringResourceIds;

public final class SaveChatImagesTask extends AsyncWork {
    /**
     * Full list of images to process, in order; doWork reads from it but never changes it.
     */
    ChatImageSet images = new ChatImageSet();
    /**
     * Starts equal to images and loses each item that is saved and passes the check; what is left
     * counts the failures.
     */
    ChatImageSet remainingImages = new ChatImageSet();
    final ImageDownloadStatusViewerActivity activity;

    public SaveChatImagesTask(ImageDownloadStatusViewerActivity activity, ChatImageSet chatImageSet) {
        super();
        this.activity = activity;
        this.images.getItems().addAll(chatImageSet.getItems());
        this.remainingImages.getItems().addAll(chatImageSet.getItems());
    }
    
    /**
     * Returns null when AccessManager accepts the file, or the exception describing why not.
     */
    private static Exception verifyFile(File file) {
        Exception secException = new Exception();
        Exception exception = AccessManager.checkFile(file);
        return exception;
    }

    @Override
    public final  boolean doWork() {
        int totalSize = this.images.size();
        int index = 0;
        while (true) {
            if (index >= this.images.size()) {
                break;
            }
            // Cancelling the activity's saveTask stops the loop early but still returns success.
            if (this.activity.saveTask != null &&  this.activity.saveTask.isCancelled()) {
                return true;
            }
            ChatImageItem item = (ChatImageItem)this.images.getItems().get(index);
            File file = item.getFile(false);
            // Each item starts at 0%.
            activity.updateProgress(index, totalSize, 0);
            // An item without a file is skipped and stays in remainingImages.
            if (file == null) {
                index++;
                continue;
            }
            // An existing file is not downloaded again; it counts as saved, at 100%, only if it
            // passes the check.
            if (file.exists()) {
                if (verifyFile(file) == null) {
                    this.remainingImages.remove(item);
                    activity.updateProgress(index, totalSize, 100);
                }
                index++;
                continue;
            }
            // The pair's String and Map go to imageDownloader.download; a null pair leaves the
            // item unsaved.
            Pair pair = item.getDownloadInfo();
            if (pair != null) {
                File downloadedFile =  activity.imageDownloader.download((String)pair.first, (Map)pair.second, new DownloadProgressListener(activity, index, totalSize));
                if ((downloadedFile != null) && (downloadedFile.exists()) && (this.verifyFile(downloadedFile) == null))
                    this.remainingImages.remove(item);
            }
            index++;
        }
        // Always reports success, so results are judged from remainingImages.
        return true;
    }

    @Override
    public final void onSuccess() {
            // The saved toast appears only when every image was saved.
            if (this.remainingImages.size() == 0)
                ErrorReporter.showToast(StringResourceIds.gallery_image_saved);
        onFinish();
    }

    @Override
    public final void onCancel() {
        // A cancelled run still sets the result and finishes the activity.
        onFinish();
    }

    @Override
    public final void onError(Exception exception, String message) {
        super.onError(exception, message);
    }

    @Override
    public final void onFinish() {
        
        // For example, 5 images with 2 unsaved give result code -2 with remainCount 2.
        if (this.remainingImages.size() > 0) {
            Intent data = new Intent();
            data.putExtra("remainCount", this.remainingImages.size());
            this.activity.setResult(-2, data);
        } else {
            this.activity.setResult(Activity.RESULT_OK);
        }
        // The activity finishes in every case, after the result is set.
        this.activity.finish();
    }
}
