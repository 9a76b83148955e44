package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.model.HomeSummary;

/**
 * The homes of the groups and one-to-one chats, as the app stores them in the group_home table:
 * each home's id, the group (or user) it belongs to, its type, whether it was only known locally
 * (pending, so it is synced before use) and whether the user hid it. HomeGroupManager keeps the
 * table in step with the server.
 */
public final class PostSyncHelper {

    /** The type of a group's home; 2 is a home only known locally. */
    private static final long TYPE_GROUP = 1L;

    private static final String TABLE = "group_home";
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (home_id TEXT PRIMARY KEY, group_id TEXT, type INTEGER, pending INTEGER, hidden INTEGER)";
    private static volatile boolean created;

    private PostSyncHelper() {
    }

    private static SQLiteDatabase table(SQLiteDatabase db) {
        if (!created) {
            db.execSQL(CREATE);
            created = true;
        }
        return db;
    }

    private static SQLiteDatabase readable() {
        return table(DatabaseManager.getWritable(DbType.MAIN));
    }

    private static List<String> strings(String sql, String... args) {
        List<String> values = new ArrayList<String>();
        Cursor cursor = readable().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    private static PostContext context(String where, String arg) {
        Cursor cursor = readable().rawQuery("SELECT home_id, group_id, type, pending, hidden FROM " + TABLE + " WHERE " + where, new String[] { arg });
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // a group's home where the phone knows the group; a one-to-one home, stored with the same type, where not
            PostContext context = new PostContext(cursor.getString(0), cursor.getString(1), GroupDatabase.getGroup(cursor.getString(1)) != null);
            context.needsSync = cursor.getInt(3) == 1;
            context.hidden = cursor.getInt(4) == 1;
            context.enabled = !context.needsSync;
            context.ready = !context.needsSync;
            BuddyEntry group = GroupDatabase.getGroup(context.mid);
            context.name = group != null ? group.getThumbnailUrl() : null;
            return context;
        } finally {
            cursor.close();
        }
    }

    // ---- the table, as HomeGroupManager writes it

    public static long getDefaultType() {
        return TYPE_GROUP;
    }

    public static void upsertGroup(SQLiteDatabase db, String homeId, String groupId, boolean pending, long type) {
        ContentValues values = new ContentValues();
        values.put("group_id", groupId);
        values.put("type", Long.valueOf(type));
        values.put("pending", Integer.valueOf(pending ? 1 : 0));
        if (table(db).update(TABLE, values, "home_id=?", new String[] { homeId }) == 0) {
            values.put("home_id", homeId);
            values.put("hidden", Integer.valueOf(0));
            db.insert(TABLE, null, values);
        }
    }

    public static void setGroupHidden(SQLiteDatabase db, String homeId, boolean hidden) {
        ContentValues values = new ContentValues();
        values.put("hidden", Integer.valueOf(hidden ? 1 : 0));
        table(db).update(TABLE, values, "home_id=?", new String[] { homeId });
    }

    public static void deleteGroup(SQLiteDatabase db, String homeId) {
        table(db).delete(TABLE, "home_id=?", new String[] { homeId });
    }

    public static void clearAllGroups(SQLiteDatabase db) {
        table(db).delete(TABLE, null, null);
    }

    /**
     * Keeps a group home's news (a new note or album, until it expires) as the new-post flag of
     * its group's status; the stored cover and recent photos stay.
     */
    public static void upsertNews(SQLiteDatabase db, unnamed.HomeSummary news) {
        PostContext context = findLocalContext(news.homeId);
        if (context != null) {
            HomeSummary status = HomeStatusDao.getHomeStatus(context.mid);
            if (status == null) {
                status = new HomeSummary("", false, new String[0][], 0L);
            }
            status.hasNewPost = news.hasNote || news.hasAlbum;
            status.expireTime = news.expiredTime;
            HomeStatusDao.saveHomeStatus(context.mid, status, true);
        }
    }

    public static List<String> getPendingGroupIds() {
        return strings("SELECT group_id FROM " + TABLE + " WHERE pending=1");
    }

    /** The users whose one-to-one homes are stored. */
    public static List<String> getAllUserMids() {
        return strings("SELECT group_id FROM " + TABLE + " WHERE type<>?", String.valueOf(TYPE_GROUP));
    }

    public static List<String> getHiddenGroupIds() {
        return strings("SELECT home_id FROM " + TABLE + " WHERE hidden=1");
    }

    // ---- homes for the screens

    public static PostContext findLocalContext(String homeId) {
        return homeId == null ? null : context("home_id=?", homeId);
    }

    /** The home of a group, by the group's id. */
    public static PostContext findHome(String groupId) {
        return groupId == null ? null : context("group_id=?", groupId);
    }

    /**
     * Makes sure the group's home is known, asking the server for it when it is not. False when the
     * server could not tell.
     */
    public static boolean ensureAccepted(String groupId, boolean force) {
        if (!force && findHome(groupId) != null) {
            return true;
        }
        try {
            return HomeGroupManager.resolveHomeId(groupId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void removeHome(String homeId) {
        deleteGroup(DatabaseManager.getWritable(DbType.MAIN), homeId);
    }

    /** Brings the stored homes up to date with the server. */
    public static void sync(String homeId) {
        HomeGroupManager.syncGroups();
    }

    /** The home a post link points at, by its homeId parameter. */
    public static PostContext fetchPostContext(String url) {
        return url == null ? null : findLocalContext(Uri.parse(url).getQueryParameter("homeId"));
    }

    /** Drops the cached posts of the group's home. */
    public static void removePosts(String groupId) {
        PostContext context = findHome(groupId);
        if (context != null) {
            // The key is the one TimelineCache files a home timeline under.
            CacheStore.put(CacheType.HOME, context.homeId + ".home", null);
        }
    }

    // ---- the groups behind the homes

    private static List<GroupListItem> groups(List<String> homeIds) {
        List<GroupListItem> items = new ArrayList<GroupListItem>();
        for (String homeId : homeIds) {
            GroupListItem item = getGroupByHome(homeId);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static GroupListItem getGroupByHome(String homeId) {
        PostContext context = findLocalContext(homeId);
        return context == null ? null : toItem(context.mid, context.homeId);
    }

    private static GroupListItem toItem(String groupId, String homeId) {
        BuddyEntry group = GroupDatabase.getGroup(groupId);
        if (group == null) {
            return null;
        }
        // The group's name is what the group record keeps as its thumbnail text.
        GroupListItem item = new GroupListItem(group.getThumbnailUrl(), GroupListItemType.GROUP);
        item.mid = groupId;
        item.groupId = groupId;
        item.homeId = homeId;
        item.name = group.getThumbnailUrl();
        item.isGroup = true;
        return item;
    }

    /** The hidden homes' groups. */
    public static List getCachedGroups() {
        return groups(getHiddenGroupIds());
    }

    /**
     * Asks the server for the homes it knows and the local table doesn't; true when it answered.
     */
    public static boolean fetchGroups(List<String> homeIds) {
        return HomeGroupManager.syncGroups();
    }

    /**
     * The groups that have a home: the visible ones, or all with includeHidden; one-to-one homes
     * only with includeUsers; an id list, when given, limits the groups.
     */
    public static List fetchGroups(boolean includeHidden, boolean includeUsers, List<String> groupIds) {
        List<GroupListItem> items = new ArrayList<GroupListItem>();
        Cursor cursor = readable().rawQuery("SELECT group_id, home_id, type, hidden FROM " + TABLE, null);
        try {
            while (cursor.moveToNext()) {
                boolean hidden = cursor.getInt(3) == 1;
                boolean user = cursor.getLong(2) != TYPE_GROUP;
                String groupId = cursor.getString(0);
                if ((hidden && !includeHidden) || (user && !includeUsers) || (groupIds != null && !groupIds.contains(groupId))) {
                    continue;
                }
                GroupListItem item = toItem(groupId, cursor.getString(1));
                if (item != null) {
                    items.add(item);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Fills commonItems with the visible homes' groups and returns the hidden ones.
     */
    public static List loadGroups(List commonItems) {
        commonItems.addAll(fetchGroups(false, false, null));
        return getCachedGroups();
    }

    public static GroupListItem getGroup(String groupId) {
        PostContext context = findHome(groupId);
        if (context != null && !context.isGroup) {
            // a one-to-one home: the friend's, under the friend's name
            GroupListItem item = new GroupListItem(AppHelper.getDisplayName(groupId, false, true), GroupListItemType.GROUP);
            item.mid = item.groupId = groupId;
            item.homeId = context.homeId;
            item.name = item.title;
            return item;
        }
        return toItem(groupId, context == null ? null : context.homeId);
    }

    /** The group whose chat has the id (a group's chat id is the group's mid), among the groups that have a home. */
    public static GroupListItem getChat(String chatId) {
        for (GroupListItem item : (List<GroupListItem>) fetchGroups(true, false, null)) {
            if (chatId != null && chatId.equals(item.mid)) {
                return item;
            }
        }
        return null;
    }
}
