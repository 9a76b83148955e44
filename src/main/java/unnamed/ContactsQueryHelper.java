package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Reads the phone numbers of the device contacts: name, contact id and number, by name.
 */
public final class ContactsQueryHelper {
    private static final String[] PROJECTION = { Phone.DISPLAY_NAME, Phone.CONTACT_ID, Phone.NUMBER };

    /**
     * Rows matching the selection (all with null), at most limit of them (no limit with -1).
     */
    public static Cursor query(Context context, String selection, int limit) {
        String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC" + (limit == -1 ? "" : " LIMIT " + limit);
        return context.getContentResolver().query(Phone.CONTENT_URI, PROJECTION, selection, null, sortOrder);
    }
}
