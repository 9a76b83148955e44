package jp.quatenex.line.barato.activity.profiledialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddFriendByUserIdActivity;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Contact2;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.Operation;
import unnamed.OperationType;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void aFriendsProfileOpensTheChatAndACallAnInvitedGroupsIsJoinedAndARecommendedUsersIsBlockedOrAdded()
            throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        JobRun.User bobsPhone = JobRun.user("2025550102", "Bob");
        String bob = bobsPhone.mid;
        bobsPhone.addFriend(me);
        JobRun.me().addFriend(bob);
        String hiking = server.addGroup(bob, "Hiking", me);
        run.untilShown("Hiking");

        // a friend's profile: chat, voice call
        run.tap("Bob");
        run.tap(main.getString(R.string.linepc_profile_openwindow_perindividual));
        run.until(ChatHistoryActivity.class);
        run.type(R.id.chat_input_text, "Hi Bob");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> received(bobsPhone).contains("Hi Bob"));
        assertEquals(java.util.Arrays.asList("Hi Bob"), received(bobsPhone));
        run.back();
        run.until(MainActivity.class);
        run.tap("Bob");
        run.tap(main.getString(R.string.title_flee_call_voice));
        run.until(FreeCallActivity.class);
        assertTrue(run.host.screen(), run.host.screen().contains("  Bob\n"));
        assertEquals(bob, JobRun.printed("\\[stand-in\\] Call \\S+ from " + me + " to (\\S+)"));
        run.back();
        run.tap(main.getString(R.string.confirm));
        run.until(MainActivity.class);

        // an official account's profile: recommended to Bob, whose chat opens, then to Bob and Kenji at once; each
        // receives the account's contact
        String ferry = server.addOfficialAccount("Harbour Ferry", "Sailings daily");
        JobRun.me().addFriend(ferry);
        JobRun.User kenjisPhone = JobRun.user("2025550106", "Kenji");
        JobRun.me().addFriend(kenjisPhone.mid);
        run.tap(main.getString(R.string.friendlist_official_accounts));
        run.tap("Harbour Ferry");
        run.tap(main.getString(R.string.linepc_title_sendline_multiple_via_feed));
        run.tap(main.getString(R.string.chats));
        run.tap("Bob");
        run.tap(R.id.selectbuddy_confirm_btn);
        run.until(ChatHistoryActivity.class);
        run.until(() -> !contacts(bobsPhone).isEmpty());
        assertEquals(java.util.Arrays.asList(ferry + " Harbour Ferry"), contacts(bobsPhone));
        run.back();
        run.tap(main.getString(R.string.friendlist_official_accounts));
        run.tap("Harbour Ferry");
        run.tap(main.getString(R.string.linepc_title_sendline_multiple_via_feed));
        run.tap(R.id.selectchat_inner_activity_tab_friends);
        run.tap("Bob");
        run.tap("Kenji");
        run.tap(R.id.selectbuddy_confirm_btn);
        run.until(() -> contacts(bobsPhone).size() == 2 && contacts(kenjisPhone).size() == 1);
        assertEquals(java.util.Arrays.asList(ferry + " Harbour Ferry", ferry + " Harbour Ferry"), contacts(bobsPhone));
        assertEquals(java.util.Arrays.asList(ferry + " Harbour Ferry"), contacts(kenjisPhone));
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));

        // an invited group's profile: join
        run.tap("Hiking");
        run.tap(main.getString(R.string.join));
        run.until(() -> members(hiking).contains(me));
        assertTrue(members(hiking).contains(me));

        // recommended users' profiles: Dave is blocked, Carol added
        String carol = server.addAccount("2025550103", "Carol");
        String dave = server.addAccount("2025550104", "Dave");
        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap("Dave");
        run.tap(main.getString(R.string.linepc_title_block));
        run.until(() -> "RECOMMEND_BLOCKED".equals(server.relationOf(me, dave)));
        assertEquals("RECOMMEND_BLOCKED", server.relationOf(me, dave));
        // the list is drawn again without Dave before the user taps Carol (a tap on the row being replaced is lost)
        run.untilShown("Friend requests 1");
        run.tap("Carol");
        run.tap(main.getString(R.string.linepc_button_addfriend));
        run.until(() -> "FRIEND".equals(server.relationOf(me, carol)));
        assertEquals("FRIEND", server.relationOf(me, carol));

        // the picture of a user found by ID who is no friend: the profile is not shown
        JobRun.User erin = JobRun.user("2025550105", "Erin");
        AccountServiceClient talk = erin.talk();
        talk.send_registerUserid(0, "erin_5");
        talk.recv_registerUserid();
        run.tap(main.getString(R.string.addfriends_useridsearch));
        run.until(AddFriendByUserIdActivity.class);
        run.type(R.id.input, "erin_5");
        run.tap(R.id.search_button);
        run.untilShown("Erin");
        run.tap(R.id.find_friend_by_user_id_task_icon_img);
        run.untilShown(main.getString(R.string.profile_direct_confirm_dialog));
        assertTrue(run.host.screen(), run.host.current() instanceof ProfileDirectActivity && !run.host.screen().contains("Block"));
        run.tap(main.getString(R.string.confirm));
        run.until(AddFriendByUserIdActivity.class);
        assertEquals("RECOMMEND", server.relationOf(me, erin.mid));
    }

    /** The messages that the user's phone received. */
    private static java.util.List<Message3> messages(JobRun.User user) {
        java.util.List<Message3> messages = new java.util.ArrayList<>();
        try {
            AccountServiceClient talk = user.talk();
            talk.send_fetchOperations(0, 100, 0, 0);
            for (Operation op : talk.recv_fetchOperations()) {
                if (op.type == OperationType.RECEIVE_MESSAGE) {
                    messages.add(op.message);
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return messages;
    }

    /** The texts that the user's phone received. */
    private static java.util.List<String> received(JobRun.User user) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Message3 message : messages(user)) {
            texts.add(message.text);
        }
        return texts;
    }

    /** The contacts that the user's phone received, each as its mid and name. */
    private static java.util.List<String> contacts(JobRun.User user) {
        java.util.List<String> contacts = new java.util.ArrayList<>();
        for (Message3 message : messages(user)) {
            if (message.contentType == ContentType.CONTACT) {
                contacts.add(message.contentMetadata.get("mid") + " " + message.contentMetadata.get("displayName"));
            }
        }
        return contacts;
    }

    /** The group's members, as the stand-in answers the app's user. */
    private static java.util.List<String> members(String group) {
        java.util.List<String> mids = new java.util.ArrayList<>();
        try {
            AccountServiceClient talk = JobRun.me().talk();
            talk.send_getGroup(group);
            for (Object member : talk.recv_getGroup().members) {
                mids.add(((Contact2) member).mid);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return mids;
    }
}
