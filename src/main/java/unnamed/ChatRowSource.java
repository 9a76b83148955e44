package unnamed;

import android.database.Cursor;

import java.util.Date;

/**
 * What a chat list row shows of its chat, read from the row's cursor or from data the source
 * already holds.
 */
public interface ChatRowSource {
    String getChatId(Cursor cursor);

    ChatType getChatType(Cursor cursor);

    String getLastMessage(Cursor cursor);

    String getLastSender(Cursor cursor);

    Date getLastMessageDate(Cursor cursor);

    int getUnreadCount(Cursor cursor);

    boolean hasFailedMessage(Cursor cursor);
}
