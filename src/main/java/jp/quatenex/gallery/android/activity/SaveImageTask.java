package jp.quatenex.gallery.android.activity;

import unnamed.AsyncWork;
import unnamed.ErrorReporter;
import unnamed.ImageFileManager;
import unnamed.StringResourceIds;

/**
 * Saves the shown chat photo into the device's picture gallery.
 */
final class SaveImageTask extends AsyncWork {

    final ChatPhotoDetailActivity activity;

    SaveImageTask(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doWork() throws Exception {
        ImageFileManager.addImageToGallery(activity, activity.currentFile, activity.currentItem.serverMessageId);
        return true;
    }

    @Override
    public void onSuccess() {
        ErrorReporter.showToast(StringResourceIds.gallery_image_saved);
    }

    @Override
    public void onError(Exception exception, String message) {
        ErrorReporter.showToast(StringResourceIds.gallery_failed_to_save);
    }
}
