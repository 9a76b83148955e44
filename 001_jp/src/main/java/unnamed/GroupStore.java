package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes what the server says about a group into the stored group: its name, picture status and
 * invitation ticket.
 */
public final class GroupStore {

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
