package unnamed;

import android.database.Cursor;

/**
 * Maps a row of the contacts table to a Contact.
 */
final class ContactCursorMapper implements CursorMapper
{
    @Override
    public Object map(Cursor cursor)
    {
        Contact contact = new Contact();
        contact.setMid(cursor.getString(cursor.getColumnIndex("m_id")));
        contact.setDisplayName(cursor.getString(cursor.getColumnIndex("name")));
        contact.setOriginalDisplayName(cursor.getString(cursor.getColumnIndex("server_name")));
        contact.setServerName(cursor.getString(cursor.getColumnIndex("server_name")));
        contact.setAddressBookName(cursor.getString(cursor.getColumnIndex("addressbook_name")));
        contact.setStatusMessage(cursor.getString(cursor.getColumnIndex("status_msg")));
        contact.setPictureStatus(cursor.getString(cursor.getColumnIndex("picture_status")));
        contact.setPicturePath(cursor.getString(cursor.getColumnIndex("picture_path")));
        contact.setStatus(BuddyStatus.fromCode(CursorUtils.getIntOrDefault(cursor, "status", BuddyStatus.NORMAL.code)));
        contact.setRelation(RegistrationType.fromCode(CursorUtils.getIntOrDefault(cursor, "relation", RegistrationType.NOT_REGISTERED.code)));
        int category = CursorUtils.getIntOrDefault(cursor, "buddy_category", 0);
        contact.setAccountKind(category != 0 ? AccountKind.fromCode(category) : null);
        contact.setCallFlags(CursorUtils.getIntOrDefault(cursor, "capable_flags", 0));
        contact.setCreatedTime(CursorUtils.getLongOrDefault(cursor, "created_time", -1L));
        return contact;
    }
}
