package jp.quatenex.linealbum.android.activity.album.image;

import jp.quatenex.gallery.android.fragment.PhotoDetailFailView;
import android.view.View;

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
            fragment.progressView.setVisibility(View.GONE);
            fragment.loadingBar.setVisibility(View.GONE);
        } else {
            fragment.showError(PhotoDetailFailView.ERROR_LOAD);
        }
    }
}
