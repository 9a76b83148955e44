package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;

/**
 * The albums last read from the server, by group: the group's album list and each album with its
 * photos. Entries stay in memory and in the cache folder ("albumcache/<group>/"), so a screen
 * shows them at once, also after a restart, while it reads them afresh.
 */
public final class AlbumCacheManager {

    private static final AlbumCacheManager instance = new AlbumCacheManager();

    private final Map<String, Object> memory = new HashMap<String, Object>();

    private AlbumCacheManager() {
    }

    public static AlbumCacheManager getInstance() {
        return instance;
    }

    private static File groupDir(String groupId) {
        return AlbumCacheDir.getDir("albumcache/" + groupId);
    }

    private synchronized Object read(String groupId, String name) {
        String key = groupId + "/" + name;
        Object value = memory.get(key);
        if (value == null) {
            value = FileUtils.readObject(new File(groupDir(groupId), name).getAbsolutePath());
            if (value != null) {
                memory.put(key, value);
            }
        }
        return value;
    }

    private synchronized void write(String groupId, String name, java.io.Serializable value) {
        memory.put(groupId + "/" + name, value);
        SerializationUtil.write(new File(groupDir(groupId), name).getAbsolutePath(), value);
    }

    private synchronized void delete(String groupId, String name) {
        memory.remove(groupId + "/" + name);
        new File(groupDir(groupId), name).delete();
    }

    /** The group's album list, or null when none is kept. */
    public AlbumListModel getAlbumList(String groupId) {
        Object list = read(groupId, "list");
        return list instanceof AlbumListModel ? (AlbumListModel) list : null;
    }

    public void saveAlbumList(String groupId, AlbumListModel list) {
        if (list != null) {
            AlbumLimits.update(list.albumCountLimit, list.photoCountLimit);
            write(groupId, "list", list);
        }
    }

    /** The album with its photos, or null when none is kept. */
    public AlbumItemModel getAlbum(String groupId, long albumId) {
        Object album = read(groupId, Long.toString(albumId));
        return album instanceof AlbumItemModel ? (AlbumItemModel) album : null;
    }

    public void saveAlbum(String groupId, long albumId, AlbumItemModel album) {
        if (album != null) {
            write(groupId, Long.toString(albumId), album);
        }
    }

    public void removeAlbum(String groupId, long albumId) {
        delete(groupId, Long.toString(albumId));
    }

    /** Forgets every group's albums. */
    public synchronized void clearAll() {
        memory.clear();
        FileUtils.delete(AlbumCacheDir.getDir("albumcache"), true);
    }

    /** Forgets everything kept for the group. */
    public synchronized void clearGroup(String groupId) {
        String prefix = groupId + "/";
        for (java.util.Iterator<String> it = memory.keySet().iterator(); it.hasNext();) {
            if (it.next().startsWith(prefix)) {
                it.remove();
            }
        }
        FileUtils.delete(groupDir(groupId), true);
    }
}
