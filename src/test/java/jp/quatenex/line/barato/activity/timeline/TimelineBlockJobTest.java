package jp.quatenex.line.barato.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class TimelineBlockJobTest {

    @Test
    public void aBlockedFriendNoLongerReadsMyPostsUntilUnblocked() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550191", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550192", "Bob");
        String carol = JobRun.server().addFriend(alice, "2025550193", "Carol");
        run.untilShown("Carol");
        TimelineJobTest.post(alice, "Alice to her friends");
        assertTrue(reads(bob));

        // My Home > my name > timeline privacy > settings: each friend with a toggle, all shown
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap("Alice");
        run.tap(main.getString(R.string.title_myhome));
        MyHomeActivity home = run.until(MyHomeActivity.class);
        run.until(() -> home.findViewById(R.id.home_info_cover_text).isClickable());
        run.tap(R.id.home_info_cover_text);
        run.until(TimeLinePrivacyActivity.class);
        run.tap(main.getString(R.string.time_line_privacy_settings_button));
        TimeLineSettingsActivity settings = run.until(TimeLineSettingsActivity.class);
        run.untilShown("Carol");
        run.tap(toggle(settings, "Bob"));
        assertEquals(main.getString(R.string.load_block_list_task_hide_label), toggle(settings, "Bob").getText().toString());
        // leaving with the change unsaved asks first; cancelled, the screen and the change stay
        run.back();
        run.dialogButton(R.string.post_end_menu_click_listener_cancel);
        run.tap(settings.header.getRightButton());
        run.dialogButton(R.string.user_recall_length_filter_dialog_2);
        run.until(TimeLinePrivacyActivity.class);
        assertEquals("[\"" + bob + "\"]", blocked(alice));
        assertFalse(reads(bob));
        assertTrue(reads(carol));

        // the list shows him hidden, as the stand-in holds it; shown again, he reads my post again
        run.tap(main.getString(R.string.time_line_privacy_settings_button));
        TimeLineSettingsActivity again = run.until(TimeLineSettingsActivity.class);
        run.untilShown("Carol");
        assertEquals(main.getString(R.string.load_block_list_task_hide_label), toggle(again, "Bob").getText().toString());
        run.tap(toggle(again, "Bob"));
        run.tap(again.header.getRightButton());
        run.dialogButton(R.string.user_recall_length_filter_dialog_2);
        run.until(TimeLinePrivacyActivity.class);
        assertEquals("[]", blocked(alice));
        assertTrue(reads(bob));
    }

    /** The show/hide toggle on the friend's row of the block list. */
    private static TextView toggle(TimeLineSettingsActivity settings, String name) {
        for (int i = 0; i < settings.listView.getChildCount(); i++) {
            View row = settings.listView.getChildAt(i);
            TextView rowName = (TextView) row.findViewById(R.id.timeline_blocklist_row_name);
            if (rowName != null && name.contentEquals(rowName.getText())) {
                return (TextView) row.findViewById(R.id.timeline_blocklist_row_button);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /** Whether the account's timeline on the stand-in holds Alice's post. */
    private static boolean reads(String mid) throws Exception {
        return JobRun.server().request(mid, "GET", "/mapi/v21/activities", new byte[0]).contains("Alice to her friends");
    }

    /** The friends whom the account keeps from its posts, as the stand-in holds them. */
    private static String blocked(String mid) throws Exception {
        return new org.json.JSONObject(JobRun.server().request(mid, "GET", "/mapi/v21/contacts/block", new byte[0]))
                .getJSONObject("result").getJSONArray("contactIds").toString();
    }
}
