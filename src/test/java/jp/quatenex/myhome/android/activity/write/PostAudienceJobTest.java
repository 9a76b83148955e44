package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.myhome.android.activity.privacygroup.CreatePrivacyGroupActivity;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsActivity;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostAudienceJobTest {

    /** The post-write screen's audience picker (the recipient area). */
    private static final int AUDIENCE = 2131625439;

    @Test
    public void aPostForAPrivacyGroupReachesOnlyItsMembers() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550172", "Bob");
        String carol = JobRun.server().addFriend(alice, "2025550173", "Carol");
        run.untilShown("Carol");

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown(main.getString(R.string.mh_text_writepost));
        run.tap(main.getString(R.string.mh_text_writepost));
        PostWriteActivity write = run.until(PostWriteActivity.class);
        run.type(R.id.write_base_edit_text, "Only for close friends");
        // the audience picker has no groups yet; its settings row leads to creating one
        run.tap(AUDIENCE);
        run.tap(main.getString(R.string.privacy_group_settings_title));
        run.until(PrivacyGroupSettingsActivity.class);
        run.tap(main.getString(R.string.privacy_group_add));
        CreatePrivacyGroupActivity create = run.until(CreatePrivacyGroupActivity.class);
        // a blank name cannot be saved
        run.type(create.nameEdit, "   ");
        assertFalse(create.submitButton.isEnabled());
        run.type(create.nameEdit, "Close friends");
        assertTrue(create.submitButton.isEnabled());
        run.tap(main.getString(R.string.privacy_group_add_members));
        run.dialogButton(android.R.string.ok);
        run.until(SelectPrivacyGroupMemberActivity.class);
        // the tabs read what they show: a finger on Groups turns to the groups list (none yet), one on Friends back
        run.touch(main.getString(R.string.groups));
        TextView none = (TextView) run.view(R.id.group_message);
        run.until(() -> none.getGlobalVisibleRect(new Rect()));
        assertTrue(run.host.screen(), none.getGlobalVisibleRect(new Rect())
                && none.getText().toString().equals(main.getString(R.string.group_myhome_privacygroup_group_add_none)));
        run.touch(main.getString(R.string.barato_friends));
        run.until(() -> !none.getGlobalVisibleRect(new Rect()));
        assertFalse(run.host.screen(), none.getGlobalVisibleRect(new Rect()));
        // a search that finds no friend says so; cleared, the whole list returns without that line
        String message = main.getString(R.string.presearch_empty_view_msg);
        run.type(R.id.edit, "Zacharias");
        run.untilShown(message);
        run.type(R.id.edit, "");
        run.untilShown("Carol");
        assertFalse(run.host.screen(), run.host.screen().contains("  " + message + "\n"));
        run.tap("Bob");
        run.tap(R.id.chat_select_done_button);
        run.until(CreatePrivacyGroupActivity.class);
        run.untilShown("Bob");
        run.tap(create.submitButton);
        run.until(PrivacyGroupSettingsActivity.class);
        run.untilShown("Close friends");
        String groups = JobRun.server().request(alice, "POST", "/mapi/v21/home/buddygroup/sync", new byte[0]);
        assertTrue(groups, groups.contains("\"name\":\"Close friends\"") && groups.contains("\"memberCnt\":1"));

        // back on the post, the picker offers the group
        run.back();
        run.until(PostWriteActivity.class);
        run.tap(AUDIENCE);
        run.tap("Close friends");
        run.untilShown("Close friends");
        run.tap(write.headerRightButton);
        run.until(MainActivity.class);
        run.untilShown("Only for close friends");
        // Bob, in the group, has the post on his timeline; Carol, a friend outside it, does not
        String bobs = JobRun.server().request(bob, "GET", "/mapi/v21/activities", new byte[0]);
        String carols = JobRun.server().request(carol, "GET", "/mapi/v21/activities", new byte[0]);
        assertTrue(bobs, bobs.contains("Only for close friends") && bobs.contains("\"type\":\"GROUP\""));
        assertFalse(carols, carols.contains("Only for close friends"));
    }
}
