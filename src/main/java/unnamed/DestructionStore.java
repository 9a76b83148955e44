package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The stored destruction schedule of hidden-chat messages, keyed by message id.
 */
final class DestructionStore {

    private static SQLiteDatabase db() {
        return DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
    }

    static List<DestructionEntry> loadAll() {
        List<DestructionEntry> entries = new ArrayList<DestructionEntry>();
        Cursor cursor = PrivateChatSchema.TABLE.query(db()).addColumn(PrivateChatSchema.CHAT_ID)
                .addColumn(PrivateChatSchema.MESSAGE_ID).addColumn(PrivateChatSchema.EXPIRE_TIME).query();
        try {
            while (cursor.moveToNext()) {
                entries.add(new DestructionEntry(PrivateChatSchema.CHAT_ID.readString(cursor),
                        PrivateChatSchema.MESSAGE_ID.readString(cursor), PrivateChatSchema.EXPIRE_TIME.readLong(cursor, 0L)));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }

    static boolean contains(String messageId) {
        Cursor cursor = PrivateChatSchema.TABLE.query(db()).addColumn(PrivateChatSchema.MESSAGE_ID)
                .whereClause(PrivateChatSchema.MESSAGE_ID.getSelection(), new String[] { messageId }).setLimit(Integer.valueOf(1)).query();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    static void delete(String messageId) {
        PrivateChatSchema.TABLE.delete(db()).whereClause(PrivateChatSchema.MESSAGE_ID.getSelection(), new String[] { messageId }).execute();
    }

    static void deleteAll(Set messageIds) {
        for (Object messageId : messageIds) {
            delete((String) messageId);
        }
    }
}
