/*
 * Keeps the activity's position, albumId and photoId in step with the selected pager page. When
 * the new page belongs to a different album, the title is taken from albumList and
 * LoadTaskListener runs through a PhotoLoadTask. The view refresh and photo load then run only
 * when groupId is empty or the group is accessible.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.PhotoLoadTask;

final class PhotoPageChangeListener
  extends ViewPager.SimpleOnPageChangeListener
{
  final AlbumDetailImageEndActivity activity;

  PhotoPageChangeListener(AlbumDetailImageEndActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageSelected(int newPosition)
  {
    // The previous album id has to be read before position changes.
    long previousId = ((PhotoItemModel)activity.photoList.get(activity.position)).albumId;
    activity.position = newPosition;
    activity.albumId = ((PhotoItemModel)activity.photoList.get(activity.position)).albumId;
    activity.photoId = ((PhotoItemModel)activity.photoList.get(activity.position)).photoId;
    if (previousId != activity.albumId)
    {
    	AlbumItemModel byId = activity.albumList.getAlbum(activity.albumId);
    	activity.title = byId.title;
    	activity.initTask = new PhotoLoadTask(activity, new LoadTaskListener(activity), true);
    	activity.initTask.execute(new Void[0]);
    }
    if ((TextUtils.isEmpty(activity.groupId)) || (activity.isGroupAccessible(activity.groupId)))
    {
    	activity.refreshView();
    	activity.loadCurrentPhoto();
    }
  }
}
