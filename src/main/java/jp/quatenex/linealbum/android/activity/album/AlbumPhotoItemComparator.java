/*
 * Raw Comparator that casts both arguments to PhotoItemModel and delegates to
 * AlbumDetailActivity.comparePhotos, using the sort type fixed at construction. Elements of any
 * other type throw ClassCastException.
 */
package jp.quatenex.linealbum.android.activity.album;

import java.util.Comparator;

import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import unnamed.AlbumSortType;

final class AlbumPhotoItemComparator
    implements Comparator
{

    final AlbumSortType sortOrder;

    @Override
    public final int compare(Object obj, Object obj1)
    {
        return AlbumDetailActivity.comparePhotos((PhotoItemModel)obj, (PhotoItemModel)obj1, sortOrder);
    }

    AlbumPhotoItemComparator(AlbumSortType albumsorttype)
    {
        super();
        sortOrder = albumsorttype;
    }
}
