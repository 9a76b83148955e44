/*
 * Supplies the data for group rows in a list, read from an Android Cursor passed in as an Object
 * and cast back to Cursor. Only cacheability, name, picture status and id come from the cursor
 * (status, name, picture_status and id columns). The other accessors return constants, so group
 * rows carry no contact, badge or status-message data.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

final class GroupCursorAccessor implements RowDataProvider {

	/**
	 * Any exception while reading the status column leaves status at -1, so the result is false
	 * instead of a thrown error; only a stored 0 counts.
	 */
	private static boolean isNormalStatus(Cursor cursor) {
		int status = -1;
		try {
			status = cursor.getInt(cursor.getColumnIndex("status"));
		} catch (Exception local) {
		}
		return status == 0;
	}

	@Override
	public final String getStatusMessage(Object _cursor) {
		return null;
	}

	@Override
	public final RowType getRowType() {
		return RowType.GROUP;
	}

	@Override
	public final ContactRevision getContactRevision(Object _cursor) {
		return null;
	}

	@Override
	public final String getContactInfo(Object _cursor) {
		return "";
	}

	@Override
	public final int getBadgeType(Object _cursor) {
		return -1;
	}

	@Override
	public final AccountKind getAccountKind(Object _cursor) {
		return null;
	}

	@Override
	public final boolean isVerified(Object _cursor) {
		return false;
	}

	@Override
	public final boolean isContactOnly(Object _cursor) {
		return false;
	}

	@Override
	public final boolean hasUnreadStatusMessage(Object _cursor) {
		return false;
	}

	@Override
	public final boolean isCacheable(Object cursor) {
		return isNormalStatus((Cursor) cursor);
	}

	@Override
	public final String getContactKey(Object _cursor) {
		return null;
	}

	@Override
	public final String getName(Object _cursor) {
		// The cursor must be positioned on a row that has this column; any other object fails the
		// cast.
		Cursor cursor = (Cursor) _cursor;
		return cursor.getString(cursor.getColumnIndex("name"));
	}

	@Override
	public final String getPicturePath(Object _cursor) {
		return null;
	}

	@Override
	public final String getPictureStatus(Object _cursor) {
		Cursor cursor = (Cursor) _cursor;
		return cursor.getString(cursor.getColumnIndex("picture_status"));
	}

	@Override
	public final String getMid(Object _cursor) {
		Cursor cursor = (Cursor) _cursor;
		return cursor.getString(cursor.getColumnIndex("id"));
	}
}
