/*
 * Shows a cancelable loading dialog unless one is already showing, and attaches it to the parent
 * activity when there is one. Cancelling the dialog calls cancelLoading through
 * DialogCancelListener.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.app.Activity;
import android.view.WindowManager;

import jp.quatenex.line.barato.common.view.LoadingDialog;

final class ShowProgressDialogRunnable
  implements Runnable
{
  final AlbumDetailImageEndActivity activity;

  ShowProgressDialogRunnable(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlbumDetailImageEndActivity activity = this.activity;
    if ((activity.alertDialog == null) || (!activity.alertDialog.isShowing()))
    {
      Activity parent;
      if (activity.getParent() == null)
      {
        parent = activity;
      }
      else
      {
        parent = activity.getParent();
      }

      activity.alertDialog = new LoadingDialog(parent);
      activity.alertDialog.setCancelable(true);
      activity.alertDialog.setOnCancelListener(new DialogCancelListener(activity));
      try
      {
        activity.alertDialog.show();
      }
      catch (WindowManager.BadTokenException exception)
      {
        exception.printStackTrace();
      }
    }
  }
}
