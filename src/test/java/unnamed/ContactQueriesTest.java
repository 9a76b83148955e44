package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address book search behind invites: typed text matched literally, e-mail rows checked, one row a contact. */
@RunWith(RobolectricTestRunner.class)
public class ContactQueriesTest {

    /** The address book: one table of phone and e-mail rows, queried as the contacts provider is. */
    public static final class AddressBook extends ContentProvider {
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String table = uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) ? "email" : "phone";
            return db.query(table, projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        AddressBook.db = SQLiteDatabase.create(null);
        for (String table : new String[] {"phone", "email"}) {
            AddressBook.db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, contact_id TEXT, display_name TEXT,"
                    + " phonetic_name TEXT, photo_id INTEGER, data1 TEXT)");
        }
        row("phone", "1", "Ann", "090-1");
        row("phone", "1", "Ann", "090-2");
        row("phone", "2", "Bob 5%", "080-1");
        row("phone", "3", "Bob 50", "070-1");
        row("phone", "4", null, "070-2");
        row("email", "1", "Ann", "ann@example.com");
        row("email", "2", "Bob", "not an address");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        AddressBook.db.close();
    }

    private static void row(String table, String contactId, String name, String data) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("display_name", name);
        values.put("data1", data);
        AddressBook.db.insert(table, null, values);
    }

    private static String names(Cursor cursor) {
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(cursor.getString(cursor.getColumnIndex("display_name"))).append(';');
        }
        cursor.close();
        return names.toString();
    }

    @Test
    public void findsContactsByNameOrNumberOneRowEach() {
        assertEquals("Ann;", names(ContactQueries.queryContactsLimited(RuntimeEnvironment.getApplication(), "an", -1)));
        assertEquals("Bob 50;", names(ContactQueries.queryContactsLimited(RuntimeEnvironment.getApplication(), "070", -1)));
        assertEquals("Ann;Bob 5%;", names(ContactQueries.queryContactsLimited(RuntimeEnvironment.getApplication(), " ", 2)));
    }

    @Test
    public void matchesATypedPercentSignLiterally() {
        assertEquals("Bob 5%;", names(ContactQueries.queryContacts(RuntimeEnvironment.getApplication(), "5%",
                ContactType.PHONE, false)));
    }

    @Test
    public void listsOnlyRowsWithAnEmailAddress() {
        assertEquals("Ann;", names(ContactQueries.queryContacts(RuntimeEnvironment.getApplication(), null,
                ContactType.EMAIL, false)));
    }
}
