package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

/**
 * Closing the "temporary error" dialog drops it, so a later error shows it afresh.
 */
final class TemporaryErrorListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    final ChatPhotoDetailActivity activity;

    TemporaryErrorListener(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(2);
    }
}
