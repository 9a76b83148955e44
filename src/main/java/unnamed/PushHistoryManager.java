package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.service.push.PendingPush;
import jp.quatenex.line.barato.service.push.SaveTaskListener;

/**
 * The pushes received for the notification center and the watch, kept in push_history.
 */
public final class PushHistoryManager {

    private static final PushHistoryManager instance = new PushHistoryManager();

    private PushHistoryManager() {
    }

    public static PushHistoryManager getInstance() {
        return instance;
    }

    /** Stores the push with its text; returns how many rows were saved. */
    public static int saveHistory(final Context context, final PushMessage message, final String text) {
        ContentValues values = new ContentValues();
        values.put("sender_name", message.title);
        values.put("sender_mid", message.senderId);
        values.put("chat_id", message.chatId);
        values.put("content", text);
        values.put("action_uri", message.schemeTarget);
        long now = System.currentTimeMillis();
        values.put("create_time", now);
        values.put("receive_time", now);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.PUSH_HISTORY);
        return db.insert("push_history", null, values) >= 0 ? 1 : 0;
    }

    /** Stores a push as its receiver read it. */
    public static int saveHistory(final Context context, final SaveTaskListener message, final String text) {
        PushMessage push = new PushMessage(PushMessage.TYPE_MESSAGE, message.chatId, null, text);
        push.title = message.displayName != null ? message.displayName : message.title;
        return saveHistory(context, push, text);
    }

    /** Stores a notice-center item; its text is what the item shows. */
    public static int saveHistory(final Context context, final PendingPush item, final String serverTime) {
        PushMessage push = new PushMessage(PushMessage.TYPE_SERVICE, item.chatId, item.senderMid, item.message);
        push.title = item.displayText;
        push.schemeTarget = item.actionUri;
        return saveHistory(context, push, item.message);
    }

    /** All stored pushes, newest first; the caller closes the cursor. */
    public Cursor queryCursor() {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.PUSH_HISTORY);
        return db.query("push_history", null, null, null, null, null, "receive_time DESC");
    }

    /** The sender name stored with the newest push of the chat, or null. */
    public String getChatName(final String chatId) {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.PUSH_HISTORY);
        Cursor cursor = db.query("push_history", new String[] {"sender_name"}, "chat_id=?",
                new String[] {chatId}, null, null, "receive_time DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The contact's pushes were seen: they leave the history. */
    public void record(final SaveTaskListener listener, final String contactId) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.PUSH_HISTORY);
        db.delete("push_history", "sender_mid=? OR chat_id=?", new String[] {contactId, contactId});
    }

    /** Empties the history and clears the shown notifications, in the background. */
    public void flush() {
        ThreadPoolManager.execute2(new PushHistoryClearTask(this));
    }
}
