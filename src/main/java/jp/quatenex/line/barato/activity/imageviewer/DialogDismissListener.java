/*
 * Dialog button listener given to the storage-unavailable dialogs. Any button closes the viewer
 * through closeViewer.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
    final ImageViewerActivity activity;

    DialogDismissListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.closeViewer();
    }
}
