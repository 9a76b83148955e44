package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

/**
 * The button of the "external storage not available" dialog closes the viewer, which cannot show
 * photos without storage.
 */
final class ShowDialogListener implements DialogInterface.OnClickListener {

    final ChatPhotoDetailActivity activity;

    ShowDialogListener(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
