package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Reads from the phone's address book what the friend sync sends for each raw contact: its phone
 * numbers and mail addresses.
 */
public final class BuddyLookup {

    private BuddyLookup() {
    }

    /** The phone numbers and mail addresses of one raw contact. */
    public static final class Entry {
        private final List<String> phones = new ArrayList<String>();
        private final List<String> emails = new ArrayList<String>();

        public List<String> getPhones() {
            return phones;
        }

        public List<String> getEmails() {
            return emails;
        }
    }

    /** Raw contact id (luid) to its entry; ids without data are left out. */
    public static Map<String, Entry> findBuddies(List<String> luids) {
        Map<String, Entry> entries = new HashMap<String, Entry>();
        if (luids == null || luids.isEmpty()) {
            return entries;
        }
        ContentResolver resolver = ApplicationHolder.getContext().getContentResolver();
        for (int start = 0; start < luids.size(); start += 100) {
            List<String> chunk = luids.subList(start, Math.min(start + 100, luids.size()));
            String[] args = new String[chunk.size() + 2];
            args[0] = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            args[1] = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
            for (int i = 0; i < chunk.size(); i++) {
                args[i + 2] = chunk.get(i);
            }
            String selection = "(" + ContactsContract.Data.MIMETYPE + "=? OR " + ContactsContract.Data.MIMETYPE + "=?) AND "
                    + SqlUtils.buildInClause(ContactsContract.Data.RAW_CONTACT_ID, chunk.toArray(new String[chunk.size()]));
            Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[] { ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1 },
                    selection, args, null);
            if (cursor == null) {
                continue;
            }
            try {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(2);
                    if (value == null || value.length() == 0) {
                        continue;
                    }
                    String luid = String.valueOf(cursor.getLong(0));
                    Entry entry = entries.get(luid);
                    if (entry == null) {
                        entry = new Entry();
                        entries.put(luid, entry);
                    }
                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(cursor.getString(1))) {
                        entry.phones.add(value);
                    } else {
                        entry.emails.add(value);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return entries;
    }
}
