/*
 * Opens AlbumDetailImageInfoActivity for the current photo with request code 10, but only after
 * the photo file is downloaded, because that screen reads its size and dimensions from the file.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.content.Intent;
import android.view.View;

final class InfoButtonClickListener
  implements View.OnClickListener
{
  final AlbumDetailImageEndActivity activity;

  InfoButtonClickListener(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
  	if(activity.isPhotoDownloaded())
  	{
  		Intent intent = AlbumDetailImageInfoActivity.createIntent(activity, activity.homeId,
  																						activity.currentPhoto, activity.photoFile.getAbsolutePath());
    	activity.startActivityForResult(intent, 10);
  	}
  }
}
