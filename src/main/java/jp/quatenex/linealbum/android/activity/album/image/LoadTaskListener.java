package jp.quatenex.linealbum.android.activity.album.image;

import unnamed.AlbumCacheManager;
import unnamed.AsyncWork;

/**
 * The first load of the photo viewer, and again when it moves into another album: reads the
 * group's album list (for the album titles and counts) and whether the photo on screen is already
 * on the device, then shows the bars.
 */
final class LoadTaskListener extends AsyncWork {

    final AlbumDetailImageEndActivity activity;

    LoadTaskListener(AlbumDetailImageEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doWork() {
        if (activity.albumList == null) {
            activity.albumList = AlbumCacheManager.getInstance().getAlbumList(activity.groupId);
        }
        return activity.isPhotoDownloaded();
    }

    @Override
    public void onSuccess() {
        activity.refreshView();
    }

    /** A photo that is not on the device yet still gets its bars; its page fetches it. */
    @Override
    public void onError(Exception exception, String message) {
        activity.refreshView();
    }
}
