/*
 * Orders album items by sortOrder from highest to lowest, with equal values comparing as 0; items
 * with 5 and 2 sort as 5, then 2.
 */
package unnamed;

import java.util.Comparator;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

/**
 * アルバムアイテムモデルの comparator
 */
final class AlbumItemModelComparator
    implements Comparator
{
    @Override
    public final int compare(Object one, Object another)
    {
        // The raw Comparator accepts any Object, so a non-album item throws ClassCastException
        // here.
        AlbumItemModel lhs =  (AlbumItemModel) one;
        AlbumItemModel album = (AlbumItemModel) another;

        if (lhs.sortOrder > album.sortOrder)
        {
            return -1;
        }

        return lhs.sortOrder < album.sortOrder ? 1 : 0;
    }
}
