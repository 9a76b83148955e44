/*
 * Answers RowDataProvider questions for the group rows of the friend list, which FriendListQuery
 * selects under contact column names. Only name, picture_status and m_id are read from the cursor.
 * Every other answer is fixed: never contact-only or verified, a badge type of -1, always
 * cacheable, and no picture path, status message, account kind or revision.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

final class GroupCursorMapper implements RowDataProvider {
    @Override
    public final boolean isContactOnly(Object row) {
        return false;
    }

    @Override
    public final boolean isVerified(Object row) {
        return false;
    }

    @Override
    public final String getContactKey(Object row) {
        return null;
    }

    @Override
    public final String getContactInfo(Object row) {
        return "";
    }

    @Override
    public final String getName(Object row) {
        return ((Cursor) row).getString(((Cursor) row).getColumnIndex("name"));
    }

    @Override
    public final String getPicturePath(Object row) {
        return null;
    }

    @Override
    public final String getPictureStatus(Object row) {
        return ((Cursor) row).getString(((Cursor) row).getColumnIndex("picture_status"));
    }

    @Override
    public final String getMid(Object row) {
        // m_id carries the group's id in the friend-list query.
        return ((Cursor) row).getString(((Cursor) row).getColumnIndex("m_id"));
    }

    @Override
    public final int getBadgeType(Object row) {
        return -1;
    }

    @Override
    public final AccountKind getAccountKind(Object row) {
        return null;
    }

    @Override
    public final boolean isCacheable(Object row) {
        return true;
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object row) {
        return false;
    }

    @Override
    public final String getStatusMessage(Object row) {
        return null;
    }

    @Override
    public final RowType getRowType() {
        return RowType.GROUP;
    }

    @Override
    public final ContactRevision getContactRevision(Object row) {
        return null;
    }
}
