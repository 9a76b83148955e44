/*
 * Handles a choice from a dialog about one upload item. Position 0 retries the item at itemIndex
 * through the given UploadLocalProvider, position 1 removes it, and any other position does
 * nothing.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.DialogInterface;

import jp.quatenex.linealbum.android.upload.UploadLocalProvider;

final class AlbumUploadActionClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AlbumDetailActivity activity;
    final UploadLocalProvider uploader;
    /**
     * Captured when the listener is created and passed unchanged to retry or remove.
     */
    final int itemIndex;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        default:
            break;

        case 0:
            uploader.retry(itemIndex);
            break;

        case 1:
            uploader.remove(itemIndex);
            break;
        }
    }

    AlbumUploadActionClickListener(AlbumDetailActivity albumdetailactivity, UploadLocalProvider uploadlocalprovider, int i)
    {
        super();
        activity = albumdetailactivity;
        uploader = uploadlocalprovider;
        itemIndex = i;
    }
}
