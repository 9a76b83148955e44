/*
 * Dialog handler that removes the upload at photoIndex from the UploadLocalProvider singleton. It
 * ignores which button was pressed, so the button it is attached to alone decides when the removal
 * happens.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.DialogInterface;

import jp.quatenex.linealbum.android.upload.UploadLocalProvider;

final class AlbumUploadCancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AlbumDetailActivity activity;
    final int photoIndex;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        UploadLocalProvider.getInstance().remove(photoIndex);
    }

    AlbumUploadCancelClickListener(AlbumDetailActivity albumdetailactivity, int i)
    {
        super();
        activity = albumdetailactivity;
        photoIndex = i;
    }
}
