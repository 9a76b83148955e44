package jp.quatenex.line.barato.paidcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.callhistory.CallHistoryStandaloneActivity;
import jp.quatenex.line.barato.activity.callhistory.contactinfo.ContactInfoActivity;
import jp.quatenex.line.barato.activity.callhistory.contacts.CallContactsActivity;
import jp.quatenex.line.barato.activity.localcontactlist.InviteContactsJobTest;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryJobTest {

    @Test
    public void theCallJustMadeIsListedAndTheContactsToCallOpenFromTheCallHistory() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");

        // before any call the history is empty, and its header buttons take no taps
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.untilShown("Calls");
        run.tap("Calls");
        run.until(CallHistoryStandaloneActivity.class);
        run.host.run(Duration.ofMillis(500));
        assertFalse(run.host.screen(), leftButton(run).isEnabled());
        run.back();

        JobRun.server().setRate("US", "1", 5);
        JobRun.server().setCallCredit(AccountManager.getProfile().getMid(), 100);
        PaidCallJobTest.openKeypad(run);
        PaidCallJobTest.dial(run, "2025550199");
        run.tap(main.getString(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        run.host.run(Duration.ofMillis(2500));
        run.tap(R.id.call_end_text);
        run.until(PaidCallMainActivity.class);
        run.back();

        run.until(MainActivity.class);
        run.tap("Calls");
        run.until(CallHistoryStandaloneActivity.class);
        run.untilShown("2025550199");
        Robolectric.setupContentProvider(InviteContactsJobTest.AddressBook.class, "com.android.contacts");
        run.tap(leftButton(run));
        run.until(CallContactsActivity.class);
        run.untilShown("Dora");
        run.untilShown("+12025550132");
        run.tap("Dora");
        assertEquals("Dora", run.until(ContactInfoActivity.class).getTitle().toString());

        // Dora's screen calls her number, and the call is then listed under her name
        run.untilShown("Call");
        run.tap("Call");
        assertEquals("+12025550131", run.until(PaidCallActivity.class).getIntent().getStringExtra("phone_number"));
        run.host.run(Duration.ofMillis(2500));
        run.tap(R.id.call_end_text);
        run.until(ContactInfoActivity.class);
        run.back();
        run.back();
        run.until(CallHistoryStandaloneActivity.class);
        run.untilShown("Dora");
    }

    private static android.view.View leftButton(JobRun run) {
        return ((Header) run.view(R.id2.settings_app2app_detail_header)).getLeftButton();
    }
}
