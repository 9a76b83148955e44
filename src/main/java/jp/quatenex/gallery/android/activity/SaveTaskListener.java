package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

/**
 * Cancelling the "external storage not available" dialog closes the screen, which cannot show
 * photos without storage.
 */
final class SaveTaskListener implements DialogInterface.OnCancelListener {
    final ChatPhotoDetailActivity activity;

    SaveTaskListener(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
