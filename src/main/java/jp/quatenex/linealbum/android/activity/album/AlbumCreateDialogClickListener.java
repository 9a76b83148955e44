/*
 * Handles a dialog button press by wrapping a new AlbumDetailInitTask in a DialogTask and running
 * it. That task deletes the current album through the API and then closes the activity.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.DialogInterface;

import jp.quatenex.linecafe.android.helper.DialogTask;

final class AlbumCreateDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AlbumDetailActivity albumdetailactivity = activity;
        // The task is stored in albumTask before execute is called, so the activity already refers
        // to this task once it starts.
        albumdetailactivity.albumTask = new DialogTask(albumdetailactivity, new AlbumDetailInitTask(albumdetailactivity));
        albumdetailactivity.albumTask.execute(new Void[0]);
    }

    AlbumCreateDialogClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
