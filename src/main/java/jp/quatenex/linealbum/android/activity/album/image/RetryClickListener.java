/*
 * Calls the activity's onClickEdit with no view, whichever dialog button was pressed.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.content.DialogInterface;

final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final AlbumDetailImageEndActivity activity;

  RetryClickListener(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.onClickEdit(null);
  }
}
