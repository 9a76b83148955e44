/*
 * Adds reading a row's membership id and acceptance flag from a Cursor.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;

public interface CursorAccessor extends RowDataProvider {

	String getMembershipMid(Cursor cursor);
	
	boolean isAccepted(Cursor cursor);
}
