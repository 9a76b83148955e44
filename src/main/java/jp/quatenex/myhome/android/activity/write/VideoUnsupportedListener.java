package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

/** Closes the notice that this device cannot record videos. */
final class VideoUnsupportedListener implements DialogInterface.OnClickListener {
    final GalleryHelperForWriting owner;

    VideoUnsupportedListener(GalleryHelperForWriting owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
