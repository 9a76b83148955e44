package jp.quatenex.gallery.android.activity;

import jp.quatenex.gallery.android.media.MediaLoaders;
import unnamed.AsyncWork;

/**
 * Reads the folders again, e.g. after pictures were taken or deleted, and refreshes the list.
 */
final class FolderReloadTask extends AsyncWork {

    final LineGalleryActivity activity;

    FolderReloadTask(LineGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doWork() {
        activity.mediaItems = MediaLoaders.forType(activity.mediaType).loadBuckets(activity.getApplicationContext());
        return true;
    }

    @Override
    public void onSuccess() {
        activity.mediaSets = activity.mediaItems;
        activity.updateAdapter();
    }
}
