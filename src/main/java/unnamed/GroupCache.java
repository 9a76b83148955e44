package unnamed;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Groups as the local database keeps them, read once and then served from memory until reset.
 */
public final class GroupCache {
    private static final GroupCache instance = new GroupCache();

    private final ConcurrentHashMap<String, GroupInfo> groups = new ConcurrentHashMap<String, GroupInfo>();

    private GroupCache() {
    }

    public static GroupCache getInstance() {
        return instance;
    }

    /** The group, or null when the local database does not have it. */
    public final GroupInfo getGroup(String groupId) {
        if (groupId == null) {
            return null;
        }
        GroupInfo info = groups.get(groupId);
        if (info == null) {
            info = load(groupId);
            if (info != null) {
                groups.put(groupId, info);
            }
        }
        return info;
    }

    /** Forgets every group; the next request reads the database again. */
    public final void reset() {
        groups.clear();
    }

    private static GroupInfo load(String groupId) {
        Cursor cursor = DatabaseManager.getReadable(DbType.MAIN).query("groups",
                new String[] { "name", "picture_status", "updated_time" }, "id=?", new String[] { groupId }, null, null,
                null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            GroupInfo info = new GroupInfo();
            info.setId(groupId);
            info.name = cursor.getString(0);
            info.pictureStatus = cursor.getString(1);
            info.setUpdatedTime(cursor.getLong(2));
            return info;
        } finally {
            cursor.close();
        }
    }
}
