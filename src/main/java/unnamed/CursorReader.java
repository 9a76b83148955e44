/*
 * Declares readers that each take one typed value, such as an int, text, date, chat type or flag,
 * from a cursor row.
 */
package unnamed;

import android.database.Cursor;

import java.util.Date;

public interface CursorReader {

    int readInt(Cursor cursor);

    String readText(Cursor cursor);

    String readLabel(Cursor cursor);

    Date readDate(Cursor cursor);

    ChatType readState(Cursor cursor);

    String readName(Cursor cursor);

    boolean readFlag(Cursor cursor);
}
