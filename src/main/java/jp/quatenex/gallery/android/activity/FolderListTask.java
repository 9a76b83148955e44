package jp.quatenex.gallery.android.activity;

import android.view.View;

import jp.quatenex.gallery.android.media.MediaLoaders;
import jp.quatenex.line.barato.activity.chathistory.list.LoadType;
import unnamed.AsyncWork;

/**
 * Reads the gallery's folders with their item counts and shows them in the folder list.
 */
final class FolderListTask extends AsyncWork {

    final LineGalleryActivity activity;
    final LoadType loadType;

    FolderListTask(LineGalleryActivity activity, LoadType loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public boolean doWork() {
        activity.mediaItems = MediaLoaders.forType(activity.mediaType).loadBuckets(activity.getApplicationContext());
        return true;
    }

    @Override
    public void onSuccess() {
        activity.loadState = LoadState.SUCCEEDED;
        activity.mediaSets = activity.mediaItems;
        activity.updateAdapter();
        onFinish();
    }

    @Override
    public void onFinish() {
        activity.loadingProgress.setVisibility(View.GONE);
        boolean empty = activity.mediaItems == null || activity.mediaItems.isEmpty();
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
