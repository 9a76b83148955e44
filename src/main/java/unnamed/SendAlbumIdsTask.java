/*
 * Runs on the thread pool and saves the ids of albums marked new, as strings, through
 * AlbumAccessStore.saveSharedUsers under the group id from AppPrefs.
 */
package unnamed;

import java.util.ArrayList;

import jp.quatenex.linecafe.android.helper.AppPrefs;

final class SendAlbumIdsTask implements Runnable
{
    final ArrayList albumIds;
    
    final AlbumListLoader loader;
    
    SendAlbumIdsTask(AlbumListLoader albumListLoader, ArrayList arraylist)
    {
        loader = albumListLoader;
        albumIds = arraylist;
    }
    
    @Override
    public final void run()
    {
        AlbumAccessStore.getInstance();
        AlbumAccessStore.saveSharedUsers(AppPrefs.getGroupId(), albumIds);
    }
}
