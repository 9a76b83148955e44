/*
 * Deletes the activity's current photo on the server, then updates the local album cache through
 * RemovePhotoRunnable. onSuccess shows the deleted state and removes the photo from the screen.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import unnamed.AlbumApiClient;
import unnamed.AsyncWork;
import unnamed.ErrorReporter;
import unnamed.ApiException;

public final class DeletePhotoTask extends AsyncWork
{
  final AlbumDetailImageEndActivity activity;

  public DeletePhotoTask(AlbumDetailImageEndActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final boolean doWork()
  {
    boolean result = new AlbumApiClient(activity.homeId).deletePhoto(activity.currentPhoto.photoId);
    if (result)
      new Thread(new RemovePhotoRunnable(this)).run();
    return result;
  }

  @Override
  public final void onSuccess()
  {
    activity.showDeleted();
    activity.removeCurrentPhoto();
  }

  @Override
  public final void onCancel()
  {
  }

  @Override
  public final void onError(Exception exception, String errMsg)
  {
    if ((exception instanceof ApiException))
    {
      int errCode = ((ApiException)exception).code;
      String msg = ((ApiException)exception).getMessage();
      // Error 40105 is shown as a completed deletion without removing the photo. Other API errors
      // show the server's message, and any other failure shows a fixed resource string.
      if (errCode == 40105)
      {
        activity.showDeleted();
        return;
      }
      ErrorReporter.showMessage(msg);
      return;
    }
    ErrorReporter.showMessage(2131165412);
  }
}
