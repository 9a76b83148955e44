package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's address book, looked up by contact id.
 */
public final class ContactRepository {

    private ContactRepository() {
    }

    /**
     * The address-book entry with this id, as its content uri, or null when there is none (or the
     * address book can't be read).
     */
    public static Uri findById(Context context, String contactId) {
        if (StringUtils.isEmpty(contactId)) {
            return null;
        }
        long id;
        try {
            id = Long.parseLong(contactId);
        } catch (NumberFormatException e) {
            return null;
        }
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {ContactsContract.Contacts._ID}, null, null,
                    null);
            return cursor != null && cursor.moveToFirst() ? uri : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
