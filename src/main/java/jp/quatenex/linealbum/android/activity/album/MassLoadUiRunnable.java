package jp.quatenex.linealbum.android.activity.album;

/**
 * Covers the screen with the progress dialog while the many images handed to it are read.
 */
final class MassLoadUiRunnable implements Runnable {

    final MakeAlbumActivity activity;

    MassLoadUiRunnable(MakeAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress();
    }
}
