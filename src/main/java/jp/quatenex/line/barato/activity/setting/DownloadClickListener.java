/*
 * Handles the confirm click in the group profile image picker. It either finishes at once with a
 * local file, starts a background download of the chosen thumbnail, or shows dialog 911 when there
 * is no network.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.io.File;

import unnamed.DefaultProfileImages;

final class DownloadClickListener
  implements View.OnClickListener
{
  DownloadClickListener(SettingsGroupProfileImageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Nothing happens unless a thumbnail that differs from the current image was picked and is
    // still held.
    if ((!activity.imageSelected) || (activity.tempImage == null))
      return;
    // The path joins the profile directory and the thumbnail file name, which is the same place
    // ProfileImageDownloadTask writes to.
    File file = new File(DefaultProfileImages.getProfileDir(), activity.tempImage.getThumbnailFileName());
    // Built-in images and valid cached files need no download.
    if ((activity.tempImage.flags > 0) || ((file.exists()) && (SettingsGroupProfileImageActivity.isValidImage(file))))
    {
      activity.finishWithResult(file, activity.tempImage);
      return;
    }
    NetworkInfo activeNetworkInfo = ((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    if (connected)
    {
      activity.imageAdapter = new ProfileImageDownloadTask(activity, activity.tempImage);
      activity.imageAdapter.execute(new Void[0]);
      return;
    }
    activity.showDialogOrDefer(911);
  }

  final SettingsGroupProfileImageActivity activity;
}
