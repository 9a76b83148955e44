package jp.quatenex.linealbum.android.activity.album.image;

import android.media.MediaScannerConnection;

import jp.quatenex.line.barato.R;

import unnamed.AsyncWork;
import unnamed.ErrorReporter;

/**
 * Saves the photo shown in the album photo viewer on the device: the viewer keeps fetched photos
 * in the group's pictures folder, and this makes the shown one known to the device's gallery.
 */
final class KaomojiView extends AsyncWork {

    final AlbumDetailImageEndActivity activity;

    KaomojiView(AlbumDetailImageEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean doWork() {
        if (activity.photoFile == null || !activity.photoFile.exists()) {
            return false;
        }
        MediaScannerConnection.scanFile(activity, new String[] {activity.photoFile.getAbsolutePath()}, null, null);
        return true;
    }

    @Override
    public void onSuccess() {
        ErrorReporter.show(R.string.complete_saving_album);
    }

    @Override
    public void onError(Exception exception, String message) {
        ErrorReporter.show(R.string.saved_to_album_failed);
    }
}
