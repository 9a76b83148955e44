/*
 * Handles messages for AlbumDetailImageEndActivity. Message 1 fills in the current album's title
 * and a quantity-formatted photo count from albumList, then shows alertDialog. Message 2 dismisses
 * alertDialog, and other values do nothing. Exceptions in either case are printed rather than
 * thrown.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.app.Activity;
import android.os.Message;

import java.util.Date;

import jp.quatenex.line.barato.activity.ActivityHandler;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

import unnamed.QuantityStrings;

final class AlbumEndHandler extends ActivityHandler
{
  @Override
  protected final void handleMessage(Activity activity, Message msg)
  {
    AlbumDetailImageEndActivity albumDetailImageEndActivity = (AlbumDetailImageEndActivity)activity;
    switch (msg.what)
    {
    default:
      return;
    case 1:
      try
      {
    	AlbumItemModel albumItem = albumDetailImageEndActivity.albumList.getAlbum(albumDetailImageEndActivity.albumId);
        albumDetailImageEndActivity.titleText.setText(albumItem.title);
        String photoCount = QuantityStrings.getQuantityString(2131296289, albumItem.photoCount, Integer.valueOf(albumItem.photoCount));
        albumDetailImageEndActivity.totalCountText.setText(photoCount);
        albumDetailImageEndActivity.alertDialog.show();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    // Case 2 falls through to the dismiss below, which is reached only from this case.
    case 2:
    }
    try
    {
      albumDetailImageEndActivity.alertDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  AlbumEndHandler(AlbumDetailImageEndActivity activity)
  {
    super(activity);
  }
}
