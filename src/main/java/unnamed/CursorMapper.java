/*
 * Callback that turns the cursor's current row into one object.
 */
package unnamed;

import android.database.Cursor;

public interface CursorMapper {
	public Object map(Cursor cursor);
}
