package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The stored groups: reads one, and writes what the server says about a group into it (its name,
 * picture status and invitation ticket).
 */
public final class GroupStore {

    /** The stored group; null when it is not stored. */
    public static GroupInfo getGroup(String groupId) {
        return GroupDao.findGroup(groupId);
    }

    /** Returns whether a stored group was updated; observers of "groups" hear of it. */
    public static boolean save(String groupId, String name, String pictureStatus, String invitationTicket) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("picture_status", pictureStatus);
        values.put("invitation_ticket", invitationTicket);
        values.put("updated_time", Long.valueOf(System.currentTimeMillis()));
        boolean updated = db.update("groups", values, "id=?", new String[] { groupId }) > 0;
        if (updated) {
            ChangeNotifier.getInstance().notifyChanged("groups");
        }
        return updated;
    }
}
