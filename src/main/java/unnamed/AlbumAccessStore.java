/*
 * Keeps each album's shared-friend list as a JSON array string in an AlbumDataStore row of type
 * ALBUM, together with an ImageQuality access level, and derives a separate badge-based level from
 * home data and a stored click timestamp. Saving a non-empty list keeps the stored level unless it
 * is NONE, which becomes FULL. Removing the last user, or saving an empty list, writes an empty
 * string with NONE. markBadgeClicked stores the badge's expiry time, and getAccessLevel compares
 * that stored value with the expiry to choose between FULL and HALF.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import jp.quatenex.line.barato.common.access.ImageQuality;

public final class AlbumAccessStore {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance to
     * another thread.
     */
    private static volatile AlbumAccessStore sInstance;

    public static final AlbumAccessStore getInstance() {
        if (sInstance == null) {
            synchronized (AlbumAccessStore.class) {
                if (sInstance == null) {
                    sInstance = new AlbumAccessStore();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads column 2 of the album row as a JSON array, drops the user and writes the rest back
     * with a null quality. If the row is missing, the column is empty or no users remain, it
     * writes an empty string with NONE instead. A parse failure is reported and leaves the row
     * unchanged, and the cursor is closed in every case.
     */
    public static void removeSharedUser(String albumKey, String userMid) {
        Cursor cursor = null;
        JSONArray friends = null;

        try {
            cursor = AlbumDataStore.getInstance().query(AlbumDataType.ALBUM, albumKey);
            if (cursor != null && cursor.moveToFirst()) {
                String shallowSharedFriends = cursor.getString(2);
                if (StringUtils.isNotEmpty(shallowSharedFriends)) {
                    friends = withoutUser(new JSONArray(shallowSharedFriends), userMid);
                }
            }
            if (friends != null && friends.length() > 0) {
                AlbumDataStore.getInstance().update(AlbumDataType.ALBUM, albumKey, friends.toString(), null);
            } else {
                AlbumDataStore.getInstance().update(AlbumDataType.ALBUM, albumKey, "", ImageQuality.NONE);
            }
        } catch (JSONException e) {
            ErrorReporter.DEFAULT.report(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void clearAll() {
        AlbumDataStore.getInstance().deleteAll(AlbumDataType.ALBUM);
    }

    public static void clearAlbum(String albumKey) {
        AlbumDataStore.getInstance().delete(AlbumDataType.ALBUM, albumKey);
    }

    /**
     * Returns FULL while the badge is enabled and unexpired and the stored click time is earlier
     * than the expiry, and HALF once markBadgeClicked has stored that same expiry. For example,
     * with expiry 1000 and stored value 0 the result is FULL; after a click stores 1000 it is
     * HALF. Any exception, or an expired or disabled badge, yields NONE.
     */
    public static ImageQuality getAccessLevel(String albumKey) {
        try {
            PostContext album = HomeGroupManager.findHome(albumKey);
            if (album != null && album.badgeEnabled) {
                long lastClickTime = PrefStore.get(GeneralKey.CHAT_ALBUM_TIMESTAMP_AT_RIGHT_BADGE_CLICK, 0L);
                if (System.currentTimeMillis() < album.badgeExpireTime) {
                    return lastClickTime < album.badgeExpireTime ? ImageQuality.FULL : ImageQuality.HALF;
                }
            }
        } catch (Exception e) {
        }

        return ImageQuality.NONE;
    }

    public static void saveSharedUsers(String albumKey, ArrayList sharedUsers) {
        try {
            if (sharedUsers != null && !sharedUsers.isEmpty()) {
                JSONArray array = new JSONArray();
                // The list is cast unchecked, so a non-String element throws ClassCastException,
                // which the outer catch reports; no update is made in that case.
                for (String user : (ArrayList<String>) sharedUsers) {
                    array.put(user);
                }
                // A row that still has NONE is raised to FULL when users are added; any other
                // stored level is kept.
                ImageQuality accessLevel = AlbumDataStore.getInstance().getAccessLevel(AlbumDataType.ALBUM, albumKey);
                AlbumDataStore.getInstance().update(AlbumDataType.ALBUM, albumKey, array.toString(),
                        accessLevel == ImageQuality.NONE ? ImageQuality.FULL : accessLevel);
            } else {
                AlbumDataStore.getInstance().update(AlbumDataType.ALBUM, albumKey, "", ImageQuality.NONE);
            }
        } catch (Exception e) {
            ErrorReporter.DEFAULT.report(e);
        }
    }

    public static void markBadgeClicked(String albumKey) {
        PostContext album = HomeGroupManager.findHome(albumKey);
        if (album != null && album.badgeEnabled) {
            PrefStore.put(GeneralKey.CHAT_ALBUM_TIMESTAMP_AT_RIGHT_BADGE_CLICK, album.badgeExpireTime);
        }
    }

    /**
     * Builds a new array holding every entry not equal to userMid, so duplicate entries for that
     * user are all removed. An entry that getString rejects is reported and skipped rather than
     * aborting the copy.
     */
    private static JSONArray withoutUser(JSONArray users, String userMid) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            try {
                if (users.getString(i).equals(userMid) == false) {
                    array.put(users.getString(i));
                }
            } catch (JSONException e) {
                ErrorReporter.DEFAULT.report(e);
            }
        }
        return array;
    }
}
