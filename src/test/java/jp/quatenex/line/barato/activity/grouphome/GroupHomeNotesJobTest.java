package jp.quatenex.line.barato.activity.grouphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeHiddenListActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeListActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.LoadingStatus;
import jp.quatenex.line.barato.customview.settings.ReloadSettingButton;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountServiceClient;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.Group;
import unnamed.MembershipQuery;

@RunWith(RobolectricTestRunner.class)
public class GroupHomeNotesJobTest {

    /**
     * Bob's group "Hiking" has a note of his; the user reads it on the group's home, writes one there (not before
     * writing something), and hides the home from the group list of the group homes and shows it again.
     */
    @Test
    public void aGroupHomeShowsItsNotesAndTheGroupListHidesAndShowsIt() throws Exception {
        JobRun run = new JobRun();
        JobRun.User bob = JobRun.user("2025550152", "Bob");
        MainActivity main = run.registerNewAccount("United states", "2025550151", "Alice");
        JobRun.User me = JobRun.me();
        // in no group yet, a finger on the timeline header's middle picture: the dashboard says so
        run.touch(main.getString(R.string.thk_main_tabbar_item_timeline));
        JobRun.touch(header(main.getWindow().getDecorView()).getMiddleButton(), 0.5, 0.5);
        run.untilShown(main.getString(R.string.group_home_dashboard_nodata));
        run.back();
        bob.addFriend(me.mid);
        me.addFriend(bob.mid);
        AccountServiceClient talk = bob.talk();
        talk.send_createGroup(0, "Hiking", Arrays.asList(me.mid));
        Group group = talk.recv_createGroup();
        talk = me.talk();
        talk.send_acceptGroupInvitation(0, group.id);
        talk.recv_acceptGroupInvitation();
        run.until(() -> MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN), group.id, me.mid));
        JobRun.server().request(bob.mid, "POST", "/api/v21/post/create.json?homeId=" + group.id,
                "{\"postInfo\":{\"readPermission\":{\"type\":\"ALL\"}},\"contents\":{\"text\":\"Trail at nine\"}}"
                        .getBytes(StandardCharsets.UTF_8));

        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(((ViewGroup) main.findViewById(R.id.main_header)).getChildAt(0));
        run.until(AddfriendActivity.class);
        run.back();
        run.until(MainActivity.class);
        run.tap("Hiking");
        run.tap(main.getString(R.string.header_grouppost));
        run.until(GroupHomeActivity.class);
        // the home shows the note that Bob wrote; a tap on it opens it
        read(run, "Trail at nine", "Hiking");

        // the user's note: with nothing written there is nothing to post
        run.tap(R.id.write_btn);
        run.until(PostWriteActivity.class);
        View post = header(run.host.current().getWindow().getDecorView()).getRightButton();
        assertFalse(post.isEnabled());
        run.type(R.id.write_base_edit_text, "Bring water");
        run.tap(post);
        // posted, the writer opens the home again, which shows the note; Bob reads it in the group's home too
        run.until(GroupHomeActivity.class);
        read(run, "Bring water", "Hiking");
        String notes = JobRun.server().request(bob.mid, "GET", "/api/v21/post/list.json?homeId=" + group.id, new byte[0]);
        assertTrue(notes, notes.contains("\"text\":\"Bring water\"") && notes.contains("\"text\":\"Trail at nine\""));
        run.back();
        run.until(GroupHomeActivity.class);
        run.back();
        run.until(MainActivity.class);

        // Bob's chat: the header's Note (a moment after the chat shows) opens the guide; the home made, Bob's note page
        run.tap("Bob");
        run.tap(main.getString(R.string.linepc_profile_openwindow_perindividual));
        View note = header(run.until(ChatHistoryActivity.class).getWindow().getDecorView()).getLeftButton();
        run.host.run(Duration.ofSeconds(1));
        JobRun.touch(note, 0.5, 0.5);
        run.until(OneToOneHomeGuideActivity.class);
        run.tap(main.getString(R.string.oth_homeguide_make));
        run.dialogButton(R.string.confirm);
        run.until(GroupHomeActivity.class);
        run.untilShown("Bob");
        run.tap(R.id.write_btn);
        run.until(PostWriteActivity.class);
        run.type(R.id.write_base_edit_text, "Lido at nine");
        run.tap(header(run.host.current().getWindow().getDecorView()).getRightButton());
        run.until(GroupHomeActivity.class);
        read(run, "Lido at nine", "Bob");
        // Bob reads it in his home with her
        notes = JobRun.server().request(bob.mid, "GET", "/api/v21/post/list.json?sourceType=GROUPHOME&homeId=" + me.mid, new byte[0]);
        assertTrue(notes, notes.contains("\"text\":\"Lido at nine\""));
        run.back();
        run.until(GroupHomeActivity.class);
        run.back();
        run.until(ChatHistoryActivity.class);
        // the home made, the Note opens it at once
        JobRun.touch(note, 0.5, 0.5);
        run.until(GroupHomeActivity.class);
        run.untilShown("Lido at nine");
        run.back();
        run.until(ChatHistoryActivity.class);
        run.back();
        run.until(MainActivity.class);

        // the group list of the group homes, from the timeline's dashboard: the home is hidden and shown again
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.tap(header(main.getWindow().getDecorView()).getMiddleButton());
        // a finger on the dashboard's shown title opens its manage sheet
        run.touch(main.getString(R.string.groups));
        run.tap(main.getString(R.string.common_leave_group));
        run.until(SettingsGroupHomeListActivity.class);
        run.tap("Hiking");
        run.until(SettingsGroupHomeActivity.class);
        // a finger on the share of comments and likes turns it off; Back and the home's settings again: it reads off
        run.until(() -> share(run).getLoadingStatus() == LoadingStatus.COMPLETE);
        assertTrue("shared at first", share(run).isChecked());
        run.touch(main.getString(R.string.setting_group_home_others));
        run.until(() -> !share(run).isChecked());
        // the change is sent behind a progress dialog: Back waits until it is gone
        run.until(SettingsGroupHomeActivity.class);
        assertFalse("off after the finger", share(run).isChecked());
        run.back();
        run.until(SettingsGroupHomeListActivity.class);
        run.tap("Hiking");
        run.until(SettingsGroupHomeActivity.class);
        run.until(() -> share(run).getLoadingStatus() == LoadingStatus.COMPLETE);
        assertFalse("the share of comments and likes reads off again", share(run).isChecked());
        run.tap(main.getString(R.string.setting_group_home_timeline));
        run.until(() -> hidden(me, group.id));
        assertTrue("hidden", hidden(me, group.id));
        run.until(SettingsGroupHomeActivity.class);
        run.back();
        run.until(SettingsGroupHomeListActivity.class);
        run.tap(main.getString(R.string.setting_group_show_hidden));
        run.until(SettingsGroupHomeHiddenListActivity.class);
        run.untilShown("Hiking");
        run.tap(R.id.item_move_to_common_group_button);
        run.until(() -> !hidden(me, group.id));
        assertFalse("shown again", hidden(me, group.id));
    }

    /** The note shown on the home opens on its own screen, titled by its home (a moment after the last tap, as a user taps). */
    private static void read(JobRun run, String note, String home) {
        run.host.run(Duration.ofSeconds(1));
        run.tap(note);
        PostEndActivity page = run.until(PostEndActivity.class);
        run.untilShown(note);
        assertEquals("the note page's title", home, header(page.getWindow().getDecorView()).getTitleView().getText().toString());
        run.back();
        run.until(GroupHomeActivity.class);
    }

    /** Whether the stand-in keeps the home hidden from the user's timeline. */
    private static boolean hidden(JobRun.User user, String home) {
        try {
            return JobRun.server().request(user.mid, "GET", "/api/v1/grouphome/hiddenGroups.json", new byte[0]).contains(home);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The home settings' row of the share of comments and likes on notes. */
    private static ReloadSettingButton share(JobRun run) {
        return JobRun.find(run.host.current().getWindow().getDecorView(), ReloadSettingButton.class);
    }

    /** The screen's header bar. */
    private static Header header(View view) {
        return JobRun.find(view, Header.class);
    }
}
