/*
 * Supplies friend-row data for a device contact by reading columns from the cursor passed in as
 * the object: display_name, data1, photo_id and contact_id. Every other field gets a fixed answer
 * of null, false or -1, and the row type is always LOCAL_CONTACT. Each reading getter expects a
 * Cursor already positioned on a row; any other object fails the cast.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.database.Cursor;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.customview.friend.RowType;

import unnamed.AccountKind;
import unnamed.ContactRevision;

final class LocalContactFriendAdapter implements RowDataProvider
{
    @Override
    public final String getContactKey(Object obj)
    {
        return null;
    }

    @Override
    public final ContactRevision getContactRevision(Object obj)
    {
        return null;
    }

    @Override
    public final String getContactInfo(Object obj)
    {
        // Returns the data1 column, the same value LocalContactAccessor stores as the contact
        // value.
        Cursor cursor = (Cursor)obj;
        return cursor.getString(cursor.getColumnIndex("data1"));
    }

    @Override
    public final int getBadgeType(Object obj)
    {
        return -1;
    }

    @Override
    public final AccountKind getAccountKind(Object obj)
    {
        return null;
    }

    @Override
    public final boolean isVerified(Object obj)
    {
        return false;
    }

    @Override
    public final boolean isCacheable(Object obj)
    {
        return false;
    }

    @Override
    public final boolean hasUnreadStatusMessage(Object obj)
    {
        return false;
    }

    @Override
    public final boolean isContactOnly(Object obj)
    {
        return false;
    }

    @Override
    public final String getStatusMessage(Object obj)
    {
        return null;
    }

    @Override
    public final String getName(Object obj)
    {
        Cursor cursor = (Cursor)obj;
        return cursor.getString(cursor.getColumnIndex("display_name"));
    }

    @Override
    public final String getPictureStatus(Object obj)
    {
        Cursor cursor = (Cursor)obj;
        // The photo_id column is returned as the picture status string.
        return cursor.getString(cursor.getColumnIndex("photo_id"));
    }

    @Override
    public final RowType getRowType()
    {
        return RowType.LOCAL_CONTACT;
    }

    @Override
    public final String getPicturePath(Object obj)
    {
        return null;
    }

    @Override
    public final String getMid(Object obj)
    {
        Cursor cursor = (Cursor)obj;
        // getMid gives the provider contact_id, the key LocalContactAccessor uses for lookups.
        return cursor.getString(cursor.getColumnIndex("contact_id"));
    }
}
