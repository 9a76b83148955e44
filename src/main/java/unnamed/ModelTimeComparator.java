package unnamed;

import java.util.Comparator;

import jp.quatenex.linealbum.android.api.model.album.AlbumIdHolder;

/**
 * Orders AlbumIdHolder items by getId(), largest first, and never looks at any time value.
 * onSucceeded() sorts the merged list with it. Because Collections.sort is stable, items with
 * equal ids keep their order, and each element must be an AlbumIdHolder.
 */
final class ModelTimeComparator
    implements Comparator
{
    final AbstractAlbumLoader owner;

    ModelTimeComparator(AbstractAlbumLoader owner_)
    {
        owner = owner_;
    }

    public final int compare(Object arg0, Object arg1)
    {
        AlbumIdHolder year0 = (AlbumIdHolder) arg0;
        AlbumIdHolder year1 = (AlbumIdHolder) arg1;
        if (year0.getId() > year1.getId())
        {
            return -1;
        }
        if (year0.getId() < year1.getId())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
}
