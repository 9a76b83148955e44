package unnamed;

import java.util.ArrayList;

import jp.quatenex.linecafe.android.helper.AppPrefs;

/**
 * Saves the flagged item ids, as strings, through AlbumAccessStore.saveSharedUsers under the group
 * id from AppPrefs. onSucceeded() builds one and passes it to ThreadPoolManager.execute2 after
 * each successful merge.
 */
final class FlaggedIdsSaver
    implements Runnable
{
    final AbstractAlbumLoader owner;
    final ArrayList ids;

    FlaggedIdsSaver(AbstractAlbumLoader owner_, ArrayList ids_)
    {
        owner = owner_;
        ids = ids_;
    }

    @Override
    public final void run()
    {
        AlbumAccessStore.getInstance().saveSharedUsers(AppPrefs.getGroupId(), ids);
    }
}
