/*
 * Reads contact fields for list rows from a Cursor that is passed in as the row object. Each
 * cursor getter reads the current row by column name, and gives null or false when the cursor is
 * null or closed. Fields these rows do not carry come back as fixed defaults, as the comment on
 * getContactKey lists.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowType;

final class MembershipCursorAccessor
	implements CursorAccessor
{

	MembershipCursorAccessor()
    {
    }

    /**
     * Rows from this accessor carry no contact key, revision or account kind. Those getters return null,
     * the contact info is "" and the badge type is -1.
     */
    @Override
    public final String getContactKey(Object row)
    {
        return null;
    }

    @Override
    public final RowType getRowType()
    {
        return RowType.FRIEND;
    }

    @Override
    public final ContactRevision getContactRevision(Object row)
    {
        return null;
    }

    @Override
    public final String getContactInfo(Object row)
    {
        return "";
    }

    @Override
    public final int getBadgeType(Object row)
    {
        return -1;
    }

    @Override
    public final AccountKind getAccountKind(Object row)
    {
        return null;
    }

    @Override
    public final boolean isVerified(Object row)
    {
        return false;
    }

    @Override
    public final boolean isContactOnly(Object row)
    {
        return false;
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object row)
    {
        boolean flag = true;
        Cursor cursor = (Cursor)row;
        // True only when is_unread_status_msg holds 1; a null or closed cursor gives false.
        if(cursor != null && !cursor.isClosed())
        {
            if(cursor.getInt(cursor.getColumnIndex("is_unread_status_msg")) != 1)
                flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final boolean isCacheable(Object row)
    {
        boolean flag = false;
        Cursor cursor = (Cursor)row;
        if(cursor != null && !cursor.isClosed())
            if(cursor.getInt(cursor.getColumnIndex("status")) == BuddyStatus.NORMAL.code)
                flag = true;
        return flag;
    }

    @Override
    public final String getStatusMessage(Object row)
    {
        String status;
        Cursor cursor = (Cursor)row;
        if(cursor != null && !cursor.isClosed())
            status = cursor.getString(cursor.getColumnIndex("status_msg"));
        else
            status = null;
        return status;
    }

    @Override
    public final String getName(Object row)
    {
        String name;
        Cursor cursor = (Cursor)row;
        if(cursor != null && !cursor.isClosed())
        {
            // Prefers custom_name. When it is null or empty, the plain name column is used
            // instead.
            name = cursor.getString(cursor.getColumnIndex("custom_name"));
            if(!StringUtils.isNotEmpty(name))
                name = cursor.getString(cursor.getColumnIndex("name"));
        } else
        {
            name = null;
        }
        return name;
    }

    @Override
    public final String getPicturePath(Object row)
    {
        String picturePath;
        Cursor cursor = (Cursor)row;
        if(cursor != null && !cursor.isClosed())
            picturePath = cursor.getString(cursor.getColumnIndex("picture_path"));
        else
            picturePath = null;
        return picturePath;
    }

    @Override
    public final String getPictureStatus(Object row)
    {
        String pictureStatus;
        Cursor cursor = (Cursor)row;
        if(cursor != null && !cursor.isClosed())
            pictureStatus = cursor.getString(cursor.getColumnIndex("picture_status"));
        else
            pictureStatus = null;
        return pictureStatus;
    }

    @Override
    public final String getMid(Object row)
    {
        String mid;
        Cursor cursor = (Cursor)row;
        // Reads m_id, which the contact queries take from c.*. For searchMembers rows without a
        // contact it is null, while getMembershipMid reads the membership side.
        if(cursor != null && !cursor.isClosed())
            mid = cursor.getString(cursor.getColumnIndex("m_id"));
        else
            mid = null;
        return mid;
    }

    @Override
    public final String getMembershipMid(Cursor cursor)
    {
        String s;
        if(cursor != null && !cursor.isClosed())
        {
            // A cursor without a membership_mid column gives index -1 and so null, rather than an
            // error.
            int column = cursor.getColumnIndex("membership_mid");
            if(column >= 0)
                s = cursor.getString(column);
            else
                s = null;
        } else
        {
            s = null;
        }
        return s;
    }

    @Override
    public final boolean isAccepted(Cursor cursor)
    {
        boolean flag = false;
        // Only the exact text "1" counts as accepted; any other value, null included, gives false.
        if("1".equals(CursorUtils.getString(cursor, "is_accepted")))
            flag = true;
        return flag;
    }
}
