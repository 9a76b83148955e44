/*
 * Orders album id holders by id with larger ids first, and equal ids compare as 0; ids 9 and 4
 * sort as 9, then 4.
 */
package unnamed;

import java.util.Comparator;

import jp.quatenex.linealbum.android.api.model.album.AlbumIdHolder;

/**
 * アルバム表示順の comparator
 */
final class AlbumItemOrderComparator implements Comparator
{
    /**
     * Loader reference held from construction.
     */
    final AlbumListLoader loader;

    AlbumItemOrderComparator(AlbumListLoader ref)
    {
        loader = ref;
    }

    @Override
    public final int compare(Object one, Object another)
    {
        AlbumIdHolder lhs = (AlbumIdHolder) one;
        AlbumIdHolder album = (AlbumIdHolder) another;

        if (lhs.getId() > album.getId())
        {
            return -1;
        }

        return lhs.getId() < album.getId() ? 1 : 0;
    }
}
