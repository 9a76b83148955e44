/*
 * Answers RowDataProvider questions for a contact row of the friend list, reading the Cursor
 * passed as Object by column name. Every method reads the cursor's current row, so the caller must
 * position it first. Status and relation codes decide whether a row is contact-only or cacheable.
 * capable_flags, buddy_icon_type, buddy_category and contact_type are read through CursorUtils
 * with defaults, so an unreadable column falls back to a value instead of throwing. The contact
 * key and contact info are fixed.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

final class FriendCursorMapper implements RowDataProvider {
    @Override
    public final boolean isContactOnly(Object obj) {
        Cursor cursor = (Cursor) obj;
        try {
            // Either recommended status makes the row contact-only; if reading status throws, the
            // row counts as not contact-only.
            return cursor.getInt(cursor.getColumnIndex("status")) == BuddyStatus.RECOMMENDED.code
                    || cursor.getInt(cursor.getColumnIndex("status")) == BuddyStatus.BLOCKED_RECOMMENDED.code;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String getContactKey(Object obj) {
        return null;
    }

    @Override
    public final String getContactInfo(Object obj) {
        return "";
    }

    @Override
    public final String getName(Object obj) {
        return ((Cursor) obj).getString(((Cursor) obj).getColumnIndex("name"));
    }

    @Override
    public final String getPicturePath(Object obj) {
        return ((Cursor) obj).getString(((Cursor) obj).getColumnIndex("picture_path"));
    }

    @Override
    public final String getPictureStatus(Object obj) {
        return ((Cursor) obj).getString(((Cursor) obj).getColumnIndex("picture_status"));
    }

    @Override
    public final String getMid(Object obj) {
        // FriendListQuery also selects a group's id into this same m_id column.
        return ((Cursor) obj).getString(((Cursor) obj).getColumnIndex("m_id"));
    }

    @Override
    public final boolean isVerified(Object obj) {
        // Verified only when the BUDDY bit is set in capable_flags; flags of 0, or an unreadable
        // column defaulting to 0, give false.
        if ((CursorUtils.getIntOrDefault((Cursor) obj, "capable_flags", 0) & ContactFlag.BUDDY.mask) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int getBadgeType(Object obj) {
        // Returns -1 when the column can't be read.
        return CursorUtils.getIntOrDefault((Cursor) obj, "buddy_icon_type", -1);
    }

    @Override
    public final AccountKind getAccountKind(Object obj) {
        int intOrDefault = CursorUtils.getIntOrDefault((Cursor) obj, "buddy_category", 0);
        // The default 0 maps to null and is never passed to fromCode.
        return intOrDefault != 0 ? AccountKind.fromCode(intOrDefault) : null;
    }

    @Override
    public final boolean isCacheable(Object obj) {
        Cursor cursor = (Cursor) obj;
        try {
            // Cacheable only with NORMAL status and a relation other than NOT_REGISTERED; for
            // example, a normal contact that isn't registered is not cached.
            if (cursor.getInt(cursor.getColumnIndex("status")) != BuddyStatus.NORMAL.code || cursor.getInt(cursor.getColumnIndex("relation")) == RegistrationType.NOT_REGISTERED.code) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Only the value 1 counts as unread.
        if (cursor.getInt(cursor.getColumnIndex("is_unread_status_msg")) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final String getStatusMessage(Object obj) {
        return ((Cursor) obj).getString(((Cursor) obj).getColumnIndex("status_msg"));
    }

    @Override
    public final RowType getRowType() {
        return RowType.FRIEND;
    }

    @Override
    public final ContactRevision getContactRevision(Object obj) {
        return readContactType((Cursor) obj);
    }

    private static ContactRevision readContactType(Cursor cursor) {
        // If fromCode throws, the result stays null, so an unrecognized or unreadable code gives
        // null instead of failing.
        int intOrDefault = CursorUtils.getIntOrDefault(cursor, "contact_type", -1);
        ContactRevision contactRevision = null;
        try {
            contactRevision = ContactRevision.fromCode(intOrDefault);
        } catch (Exception e2) {
        }
        return contactRevision;
    }
}
