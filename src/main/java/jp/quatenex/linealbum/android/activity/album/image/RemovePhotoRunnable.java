/*
 * Updates the local cache after a photo is deleted on the server. It first lowers the album's
 * count in the in-memory album list and saves that list. It then removes the photo from the cached
 * album and saves the album back. Any exception is printed and ends the update, so a failed cache
 * write does not change the delete result.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import jp.quatenex.linealbum.android.activity.album.AlbumDetailActivity;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.AlbumCacheManager;
import unnamed.AlbumSortType;

final class RemovePhotoRunnable
  implements Runnable
{
  final DeletePhotoTask loader;

  RemovePhotoRunnable(DeletePhotoTask loader)
  {
    this.loader = loader;
  }

  public final void run()
  {
    try
    {
      AlbumItemModel albumItem = loader.activity.albumList.getAlbum(loader.activity.currentPhoto.albumId);
      if (albumItem != null)
    	  albumItem.photoCount -= 1;

      AlbumCacheManager.getInstance().saveAlbumList(loader.activity.groupId, loader.activity.albumList);

      // The cached album is loaded separately from the list's entry; when it is absent, only the
      // count change is saved.
      albumItem = AlbumCacheManager.getInstance().getAlbum(loader.activity.groupId, loader.activity.currentPhoto.albumId);
      if (albumItem == null)
        return;

      int indexToRemove = -1;
      int photoCount = albumItem.photos.size();
      int i = 0;
      // The loop scans every photo and keeps the last index whose id matches. After the scan, a
      // match is removed and the album is saved; with no match, nothing more is saved.
      while (true)
      {
        if (i >= photoCount)
        {
          if (indexToRemove < 0)
            break;
          albumItem.photos.remove(indexToRemove);
          // When the activity is sorted by taken time, a clone is re-sorted by added time and
          // saved, so the cache holds the album in added order.
          if (loader.activity.sortType.equals(AlbumSortType.TAKEN))
          {
        	AlbumItemModel albumItemClone = (AlbumItemModel)albumItem.clone();
            AlbumDetailActivity.sortPhotos(albumItemClone.photos, AlbumSortType.ADDED);
            AlbumCacheManager.getInstance().saveAlbum(loader.activity.groupId, loader.activity.currentPhoto.albumId, albumItemClone);
            break;
          }
          AlbumCacheManager.getInstance().saveAlbum(loader.activity.groupId, loader.activity.currentPhoto.albumId, albumItem);
          break;
        }
        if (((PhotoItemModel)albumItem.photos.get(i)).photoId == loader.activity.currentPhoto.photoId)
        	indexToRemove = i;
        i++;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
