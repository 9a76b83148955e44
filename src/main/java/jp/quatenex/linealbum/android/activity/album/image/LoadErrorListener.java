package jp.quatenex.linealbum.android.activity.album.image;

import jp.quatenex.gallery.android.fragment.PhotoDetailFailView;

/**
 * Runs when a photo page could not fetch its photo: a page that shows the thumbnail keeps it,
 * any other shows the load error.
 */
final class LoadErrorListener implements Runnable {

    final AlbumDetailImageEndFragment fragment;
    final boolean thumbShown;

    LoadErrorListener(AlbumDetailImageEndFragment fragment, boolean thumbShown) {
        this.fragment = fragment;
        this.thumbShown = thumbShown;
    }

    @Override
    public void run() {
        if (thumbShown) {
            fragment.progressView.setVisibility(8);
            fragment.loadingBar.setVisibility(8);
        } else {
            fragment.showError(PhotoDetailFailView.ERROR_LOAD);
        }
    }
}
