package unnamed;

import android.database.Cursor;

/**
 * One row of a sectioned list: a section's title, a position in the section's cursor, or one of
 * the section's items.
 */
public final class SectionRow {

    private final int sectionIndex;
    private final boolean title;
    private final Cursor cursor;
    private final int position;
    private final Object data;

    SectionRow(int sectionIndex, boolean title, Cursor cursor, int position, Object data) {
        this.sectionIndex = sectionIndex;
        this.title = title;
        this.cursor = cursor;
        this.position = position;
        this.data = data;
    }

    public final int getSectionIndex() {
        return sectionIndex;
    }

    public final boolean isTitle() {
        return title;
    }

    /** The section's cursor, moved to this row; a title row gets the cursor as it is. */
    public final Cursor getCursor() {
        if (cursor != null && !title && !cursor.isClosed()) {
            cursor.moveToPosition(position);
        }
        return cursor;
    }

    /** The chat id of a cursor row of the chat list; null for title and item rows. */
    public final String getRoomId() {
        Cursor rowCursor = title ? null : getCursor();
        return rowCursor == null || rowCursor.isClosed() ? null : ChatTable.chatIdColumn.readString(rowCursor);
    }

    /** The section's item for this row, or null for cursor and title rows. */
    public final Object getData() {
        return data;
    }
}
