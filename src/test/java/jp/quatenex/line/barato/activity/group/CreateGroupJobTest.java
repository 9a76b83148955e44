package jp.quatenex.line.barato.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupProfileImageActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountServiceClient;
import unnamed.Contact2;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.Group;
import unnamed.ImageFileManager;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupJobTest {

    /**
     * Alice, friends with Bob, Carol and Dave, creates the group "Hiking" from the add-friend screen with a default
     * image and Bob and Carol; Bob accepts on his phone; from the group home's members Alice removes Bob and cancels
     * Carol's invitation, then invites Dave; back on the home each time, the members tab shows the change.
     */
    @Test
    public void aUserCreatesAGroupThenRemovesCancelsAndInvites() throws Exception {
        JobRun run = new JobRun();
        JobRun.User bob = JobRun.user("2025550102", "Bob");
        JobRun.User carol = JobRun.user("2025550103", "Carol");
        JobRun.User dave = JobRun.user("2025550104", "Dave");
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.User me = JobRun.me();
        for (JobRun.User friend : new JobRun.User[] { bob, carol, dave }) {
            friend.addFriend(me.mid);
            me.addFriend(friend.mid);
        }
        for (int i = 0; i < 20 && ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), dave.mid) == null; i++) {
            run.host.run(Duration.ofSeconds(1));
        }

        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(((ViewGroup) main.findViewById(R.id.main_header)).getChildAt(0));
        run.until(AddfriendActivity.class);
        run.tap(R.id.addgroup);
        run.until(GroupFormActivity.class);
        run.tap("Save");
        assertNotNull("a group needs a name", run.dialog());
        run.back();
        run.type(R.id.group_form_name_field, "Hiking");
        run.tap("Change image");
        Activity images = run.until(SettingsGroupProfileImageActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.profile_image_grid_base_2);
        run.tap(((Header) images.findViewById(R.id.common_header)).getRightButton());
        GroupFormActivity form = run.until(GroupFormActivity.class);
        android.net.Uri chosen = form.profileImageUri;
        form.recreate();
        run.host.run(Duration.ofMillis(500));
        assertEquals("the image chosen stays when the form is made again (a turn of the phone)", chosen,
                run.until(GroupFormActivity.class).profileImageUri);
        run.tap(R.id.raw_profile_action);
        run.until(ChooseMemberActivity.class);
        run.tap("Bob");
        run.host.run(Duration.ofMillis(500));
        ListView list = (ListView) run.view(R.id.choosemember_list);
        assertTrue("the list still shows its rows after a choice", list.getHeight() > 0 && list.getChildCount() > 0);
        run.tap("Carol");
        run.tap(R.id.leave_bottom_button);
        run.until(GroupFormActivity.class);
        run.tap("Save");
        run.until(MainActivity.class);
        run.host.run(Duration.ofSeconds(3));

        AccountServiceClient talk = bob.talk();
        talk.send_getGroupIdsInvited();
        List<String> invited = talk.recv_getGroupIdsInvited();
        assertEquals(1, invited.size());
        Group group = group(bob, invited.get(0));
        assertEquals("Hiking", group.name);
        assertTrue("the chosen image is the group's picture", group.picturePath != null && !group.picturePath.isEmpty());
        assertEquals(new HashSet<>(Arrays.asList(bob.mid, carol.mid)), mids(group.invitees));
        talk = bob.talk();
        talk.send_acceptGroupInvitation(0, group.id);
        talk.recv_acceptGroupInvitation();
        run.host.run(Duration.ofSeconds(2));

        run.tap("Hiking");
        run.tap(main.getString(R.string.header_grouppost));
        run.until(GroupHomeActivity.class);
        run.host.run(Duration.ofSeconds(3));
        run.tap("Group members");
        run.host.run(Duration.ofSeconds(2));
        run.tap("Edit");
        GroupEditMemberActivity edit = run.until(GroupEditMemberActivity.class);
        run.tap(rowButton(edit, "Bob"));
        run.dialogButton(R.string.yes);
        run.host.run(Duration.ofSeconds(2));
        run.tap(rowButton(edit, "Carol"));
        run.dialogButton(R.string.yes);
        run.host.run(Duration.ofSeconds(2));
        group = group(dave, group.id);
        assertEquals(new HashSet<>(Arrays.asList(me.mid)), mids(group.members));
        assertTrue("Carol's invitation is cancelled", group.invitees.isEmpty());

        run.back();
        run.until(GroupHomeActivity.class);
        run.host.run(Duration.ofSeconds(2));
        List<String> rows = rows(run.host.current());
        assertFalse("back on the home, the members tab lists neither Bob nor Carol's invitation: " + rows,
                rows.contains("Bob") || rows.contains("Carol"));
        run.tap(R.id.raw_profile_action);
        run.until(GroupInviteMemberActivity.class);
        run.tap("Dave");
        run.tap(R.id.leave_bottom_button);
        run.host.run(Duration.ofSeconds(2));
        run.until(GroupHomeActivity.class);
        assertTrue("back on the home, the members tab shows Dave's invitation: " + rows(run.host.current()),
                rows(run.host.current()).contains("Dave"));
        talk = dave.talk();
        talk.send_getGroupIdsInvited();
        assertEquals(Arrays.asList(group.id), talk.recv_getGroupIdsInvited());

        // from the group's chat, its menu's "Edit group", a finger on the name: renamed, the chat's title reads the new
        // name; Dave, joined, renames it while the chat is open, and the title and the chat's Talk row read his name
        for (int i = 0; i < 3 && !(run.host.current() instanceof MainActivity); i++) {
            run.back();
        }
        run.tap("Hiking");
        run.tap(main.getString(R.string.linepc_profile_openwindow_perindividual));
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        TextView title = ((Header) chat.findViewById(R.id.header)).getTitleView();
        run.until(() -> "Hiking".contentEquals(title.getText()));
        // its menu's "Invite friends", the option "QR code"'s Invite: a finger on the panel's Save keeps the code's picture and says so
        run.tap(((Header) chat.findViewById(R.id.header)).getRightButton());
        run.touch(main.getString(R.string.sns_friends_list_header));
        Activity invite = run.until(GroupInviteMemberActivity.class);
        JobRun.touch(invite.getWindow().getDecorView().findViewWithTag(0), 0.5, 0.5);
        run.until(() -> run.dialog() instanceof ChatHistoryPanel);
        run.touch("Save");
        run.host.run(Duration.ofMillis(500));
        assertEquals(main.getString(R.string.gallery_image_saved), ShadowToast.getTextOfLatestToast());
        File[] kept = ImageFileManager.getImageFileByName("my_group_").getParentFile().listFiles((dir, name) -> name.startsWith("my_group_") && name.endsWith(".jpg"));
        assertTrue("the code's picture is kept", kept != null && kept.length == 1);
        run.back();
        run.until(ChatHistoryActivity.class);
        run.tap(((Header) chat.findViewById(R.id.header)).getRightButton());
        run.touch(main.getString(R.string.group_form_header_3));
        run.until(SettingsGroupHomeActivity.class);
        run.touch("Hiking");
        run.until(GroupFormActivity.class);
        run.type(R.id.group_form_name_field, "Hiking North");
        run.tap("Save");
        run.until(SettingsGroupHomeActivity.class);
        run.back();
        run.until(ChatHistoryActivity.class);
        run.until(() -> "Hiking North".contentEquals(title.getText()));
        assertEquals("Hiking North", title.getText().toString());
        talk = dave.talk();
        talk.send_acceptGroupInvitation(0, group.id);
        talk.recv_acceptGroupInvitation();
        Group renamed = new Group();
        renamed.id = group.id;
        renamed.name = "Hiking South";
        talk = dave.talk();
        talk.send_updateGroup(0, renamed);
        talk.recv_updateGroup();
        run.until(() -> "Hiking South".contentEquals(title.getText()));
        assertEquals("Hiking South", title.getText().toString());
        // Back (the chat's menu closed by its Edit group), the Talk tab: the chat's row too
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        ListView chats = (ListView) run.view(R.id.chat_list_list_view);
        run.until(() -> JobRun.rows(chats).contains("Hiking South"));
        assertTrue(JobRun.rows(chats).toString(), JobRun.rows(chats).contains("Hiking South"));
    }

    /** The texts of the rows of the screen's list, each row as the list makes it (the ones scrolled away too). */
    private static List<String> rows(Activity screen) {
        return JobRun.rows(list(screen.getWindow().getDecorView()));
    }

    private static AbsListView list(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Group group(JobRun.User user, String id) throws Exception {
        AccountServiceClient talk = user.talk();
        talk.send_getGroup(id);
        return talk.recv_getGroup();
    }

    private static Set<String> mids(List<?> contacts) {
        Set<String> mids = new HashSet<>();
        for (Object contact : contacts) {
            mids.add(((Contact2) contact).mid);
        }
        return mids;
    }

    /** The button at the end of the member row that shows the name. */
    private static View rowButton(Activity screen, String name) {
        View label = find(screen.getWindow().getDecorView(), name);
        while (!(label instanceof GroupMemberRowView)) {
            label = (View) label.getParent();
        }
        return ((GroupMemberRowView) label).getRightButton();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
