package jp.quatenex.gallery.android.activity;

/**
 * Tells the user that the shown photo could not be loaded.
 */
final class LoadStateRunnable implements Runnable {

    final ChatPhotoDetailActivity activity;

    LoadStateRunnable(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showDialog(2);
        }
    }
}
