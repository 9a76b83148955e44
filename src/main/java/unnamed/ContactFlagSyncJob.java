/*
 * Fills in missing call-capability flags and contact kind for locally stored contacts, then fills
 * in missing on-air states. updateContactFlags collects the mids whose capable_flags or
 * contact_kind column is null. It fetches those contacts from the talk client in chunks of 300 and
 * writes the derived values back. It then passes the same database to updateOnAirState, which asks
 * the buddy service about each listed contact whose is_on_air is null. The job runs this on the
 * queue under SYNC_ONAIR, and the static method can also be called directly.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


public final class ContactFlagSyncJob extends QueueTask {
    public ContactFlagSyncJob() {
        // -1 is the priority used when none is given.
        this(-1);
    }

    public ContactFlagSyncJob(int priority) {
        super(priority, SyncType.SYNC_ONAIR);
    }

    @Override
    public final Object execute() {
        updateContactFlags();
        return null;
    }

    public static void updateContactFlags() {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        List mids = listIncompleteContacts(db);
        if (mids.size() > 0) {
            int chunkSize = 300;
            int totalSize = mids.size();
            // numChunks counts the full chunks, and the loop runs once more for the remainder. For
            // example, 650 mids give numChunks 2 and the ranges 0–300, 300–600 and 600–650. With
            // exactly 600 mids the last pass gets an empty range.
            int numChunks = totalSize / chunkSize;
            for (int i = 0; i <= numChunks; i++) {
                int start = i * chunkSize;
                int end = Math.min(start + chunkSize, totalSize);

                List chunk = mids.subList(start, end);
                List contacts = AccountManager.getTalkClient().getContacts(chunk);
                Iterator contactIt = contacts.iterator();

                while (contactIt.hasNext()) {
                    Contact2 contact = (Contact2) contactIt.next();
                    int capableFlags = BuddyConverter.toCallFlags(contact);
                    // Only these two columns are named in the update, so the contact's other
                    // columns stay as they are.
                    Set flagSet = new HashSet();
                    flagSet.add("capable_flags");
                    flagSet.add("contact_kind");

                    ContactValues values = new ContactValues()
                            .putCapableFlags(capableFlags);
                    // A contact is a buddy only when every bit of the BUDDY mask is set in its
                    // derived flags; otherwise it is stored as NORMAL.
                    boolean isBuddy = (ContactFlag.BUDDY.mask & capableFlags) == ContactFlag.BUDDY.mask;
                    BuddyType kind = isBuddy ? BuddyType.BUDDY : BuddyType.NORMAL;
                    values = values.putContactKind(kind);

                    ContactDao.updateContact(db, contact.mid, flagSet, values.build());
                }
            }
        }

        updateOnAirState(db);
    }

    private static void updateOnAirState(SQLiteDatabase db) {
        try {
            List onAirMids = listOnAirMids(db);
            if (onAirMids.size() <= 0)
                return;

            Iterator mids = onAirMids.iterator();

            while (mids.hasNext()) {
                String mid = (String)mids.next();

                try {
                    ChatApiWrapper.getInstance();
                    BuddyOnAir onAir = AccountManager.getBuddyService().fetchByKey(mid);
                    ContactDao.updateOnAir(DatabaseManager.getWritable(DbType.MAIN), mid, onAir.onAir);
                } catch (ServiceException e) {
                    // INVALID_MID skips only that contact. Any other service error ends the loop
                    // and propagates, so later contacts keep a null on-air state.
                    if (e.code != ErrorCode.INVALID_MID) {
                        throw e;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrown unchanged so that checked exceptions can leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static List listIncompleteContacts(SQLiteDatabase db) {
        List mids = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = ContactDao.queryAllContacts(db);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Rows without a mid are skipped. A row is listed when either of the two
                    // columns is null.
                    if (!cursor.isNull(cursor.getColumnIndex("m_id"))) {
                        String mid = cursor.getString(cursor.getColumnIndex("m_id"));
                        if (cursor.isNull(cursor.getColumnIndex("capable_flags")) || cursor.isNull(cursor.getColumnIndex("contact_kind"))) {
                            mids.add(mid);
                        }
                    }

                    cursor.moveToNext();
                }
            }

            return mids;
        } finally {
            // The cursor is closed in every case, including when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    private static List listOnAirMids(SQLiteDatabase db) {
        List mids = new ArrayList();
        Cursor cursor = null;

        try {
            cursor = ContactDao.queryOnAirContacts(db);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    if (!cursor.isNull(cursor.getColumnIndex("m_id"))) {
                        String mid = cursor.getString(cursor.getColumnIndex("m_id"));
                        // Of the rows the on-air query returns, only those whose on-air state is
                        // still null are listed.
                        if (cursor.isNull(cursor.getColumnIndex("is_on_air"))) {
                            mids.add(mid);
                        }
                    }

                    cursor.moveToNext();
                }
            }

            return mids;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
