package jp.quatenex.linealbum.android.activity.album.image;

import unnamed.AsyncWork;

/**
 * The first load of the save mode: finds out off the UI thread whether the photo on screen is
 * already in the download cache (which the save button needs), then shows the bars with the
 * select state of that photo.
 */
final class SaveTaskListener extends AsyncWork {
    final AlbumDetailImageEndActivity activity;

    SaveTaskListener(AlbumDetailImageEndActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean doWork() {
        return activity.isPhotoDownloaded();
    }

    @Override
    public final void onSuccess() {
        activity.refreshView();
    }

    @Override
    public final void onCancel() {
    }

    /** A photo that is not cached yet still gets its bars; the page downloads it. */
    @Override
    public final void onError(Exception exception, String errMsg) {
        activity.refreshView();
    }
}
