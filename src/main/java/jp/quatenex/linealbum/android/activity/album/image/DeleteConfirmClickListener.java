/*
 * On confirmation, stores a new PhotoLoadTask that runs DeletePhotoTask in the activity's
 * deleteTask field and starts it. The button that was pressed is not checked.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.content.DialogInterface;

import unnamed.PhotoLoadTask;

final class DeleteConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final AlbumDetailImageEndActivity activity;

  DeleteConfirmClickListener(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.deleteTask = new PhotoLoadTask(activity, new DeletePhotoTask(activity), false);
    activity.deleteTask.execute(new Void[0]);
  }
}
