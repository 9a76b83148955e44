package jp.quatenex.linealbum.android.activity.album.image;

/**
 * Brings the viewer's title, counter and bars in line with the page that was just made or
 * dropped.
 */
final class UiRunnable implements Runnable {

    final AlbumDetailImageEndFragment fragment;

    UiRunnable(AlbumDetailImageEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() instanceof AlbumDetailImageEndActivity) {
            ((AlbumDetailImageEndActivity) fragment.getActivity()).refreshView();
        }
    }
}
