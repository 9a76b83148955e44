package unnamed;

import java.io.File;

import jp.quatenex.linecafe.android.helper.CafeStorageHelper;

/**
 * Folders of the album feature in the app's cache: one per upload ("albumuploader/<id>") for the
 * edited copies of photos, and the lists of chat images picked for a group's album.
 */
public final class AlbumCacheDir {

    private AlbumCacheDir() {
    }

    /** The folder name below the cache, made when missing. */
    public static File getDir(String name) {
        File dir = new File(CafeStorageHelper.getCacheDir(), name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The file holding the chat images picked for the album of the group (or chat) groupId. */
    public static File getGroupDir(String groupId) {
        return new File(getDir("albumchatimages"), groupId);
    }
}
