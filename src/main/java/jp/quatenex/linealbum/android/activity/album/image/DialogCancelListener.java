/*
 * Cancels the activity's loading when the user cancels the loading dialog that
 * ShowProgressDialogRunnable creates.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final AlbumDetailImageEndActivity activity;

  DialogCancelListener(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    activity.cancelLoading();
  }
}
