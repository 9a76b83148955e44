package jp.quatenex.line.barato.activity.localcontactlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteContactsJobTest {

    /** The device's address book: two people with a phone number each, as the contacts provider lists them. */
    public static final class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            Object[][] people = { { 1L, "1", "Dora", 0L, "+12025550131", "dora@example.com" },
                    { 2L, "2", "Evan", 0L, "+12025550132", "evan@example.com" } };
            for (Object[] person : people) {
                MatrixCursor.RowBuilder row = rows.newRow();
                for (String column : projection) {
                    row.add(column.equals("_id") ? person[0] : column.equals("contact_id") ? person[1]
                            : column.equals("display_name") ? person[2] : column.equals("photo_id") ? person[3]
                            : uri.toString().contains("email") ? person[5] : person[4]);
                }
            }
            return rows;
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

    @Test
    public void theAddressBooksPeopleAreListedAndTheOneChosenGetsTheInvitationThroughTheSmsOrTheMailApp() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        Robolectric.setupContentProvider(AddressBook.class, "com.android.contacts");
        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_invite_friends));
        // the first option is the SMS
        run.tap(main.getString(R.string.invite_share_helper_text_2));
        run.until(LocalContactInviteActivity.class);
        run.untilShown("Evan");
        assertTrue(run.host.screen(), run.host.screen().contains("  Dora\n  +12025550131\n  Evan\n  +12025550132\n"));
        Application app = RuntimeEnvironment.getApplication();

        // nobody chosen: nothing is sent
        run.view(R.id.local_contact_invite_bottom_bar).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        run.tap("Dora");
        // the SMS app gets the invitation (the host hands it on to no app: it is read as it is started)
        run.view(R.id.local_contact_invite_bottom_bar).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:+12025550131"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("http"));

        // by mail: each row's own button hands the invitation to the mail app
        run.back();
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_invite_friends));
        run.tap(main.getString(R.string.invite_share_helper_text));
        run.untilShown("evan@example.com");
        run.tap("Invite");
        run.until(() -> !run.host.handedOn.isEmpty());
        Intent mail = run.host.handedOn.get(0);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:dora%40example.com"), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
    }
}
