package unnamed;

import java.util.Comparator;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;

/**
 * Orders album items by id, largest first, for the gap check in sortById(). Example: ids 3, 9, 5
 * sort to 9, 5, 3. Equal ids compare as 0, and a non-AlbumItemModel argument throws
 * ClassCastException.
 */
final class ItemIdComparator
    implements Comparator
{

    public final int compare(Object arg0, Object arg1)
    {
        AlbumItemModel year0 = (AlbumItemModel)arg0;
        AlbumItemModel year1 = (AlbumItemModel)arg1;
        if (year0.id > year1.id)
        {
            return -1;
        }
        if (year0.id < year1.id)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
}
