package jp.quatenex.linealbum.android.activity.album;

/**
 * Covers the screen with the progress dialog while a chat room's images are read.
 */
final class ChatroomUiRunnable implements Runnable {

    final MakeAlbumActivity activity;

    ChatroomUiRunnable(MakeAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress();
    }
}
