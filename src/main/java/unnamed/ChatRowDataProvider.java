package unnamed;

import android.database.Cursor;

import java.util.Date;

/**
 * A row source that reads the chat list's cursor: besides the row's data, the chat's name, the
 * time of its last update, its kind and whether it carries the new-chat mark.
 */
public interface ChatRowDataProvider extends ChatRowSource {
    String getChatName(Cursor cursor);

    Date getLastUpdated(Cursor cursor);

    ChatType getChatKind(Cursor cursor);

    boolean hasNewMark(Cursor cursor);
}
