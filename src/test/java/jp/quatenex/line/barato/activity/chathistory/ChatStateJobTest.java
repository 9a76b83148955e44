package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.ChatDao;
import unnamed.Message3;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.RoomData;

/** Chat state: typing, read marks, the chat's notifications and leaving a room. */
@RunWith(RobolectricTestRunner.class)
public class ChatStateJobTest {

    /**
     * In Bob's chat: my typing reaches the stand-in and Bob's typing shows on his row; Bob's read mark shows on my
     * row; the menu turns the chat's notifications off, on the stand-in and in the menu; in a room, Leave leaves it.
     */
    @Test
    public void typingReadMarksMuteAndLeave() throws Exception {
        JobRun run = new JobRun();
        Peer sunniva = Peer.register("2025550145", "Sunniva");
        MainActivity main = run.registerNewAccount("United states", "2025550141", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550142", "Bob");
        Peer carol = Peer.register("2025550143", "Carol");
        bob.addFriend(alice);
        bob.send(alice, "Hi Alice");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hi Alice");
        StubServer server = JobRun.server();
        // a chat that notifies has no mute mark by its name
        assertNull(muteMark(chat));

        // blanks are no typing; a word is, and the stand-in hears in which chat
        run.type(R.id.chat_input_text, "   ");
        run.host.run(Duration.ofSeconds(1));
        assertNull(server.typingIn(alice));
        run.type(R.id.chat_input_text, "Hel");
        run.until(() -> bob.mid.equals(server.typingIn(alice)));
        assertEquals(bob.mid, server.typingIn(alice));

        // Bob types: his newest row shows the typing dots
        bob.typing(alice);
        run.until(() -> typingShown(run));
        assertTrue(typingShown(run));
        // his message comes: the dots go
        bob.send(alice, "Here I am");
        run.until(() -> shown(run).contains("Here I am") && !typingShown(run));
        assertFalse(typingShown(run));

        // my message, read by Bob: my row shows it read
        run.type(R.id.chat_input_text, "Hi Bob");
        run.tap(R.id.chat_input_send_controller_send_button);
        String read = main.getString(R.string.chathistory_takeread_n_person_single);
        run.until(() -> !bob.box(alice).isEmpty() && bob.box(alice).get(bob.box(alice).size() - 1).text.equals("Hi Bob"));
        assertFalse(shown(run).contains(read));
        List<Message3> messages = bob.box(alice);
        AccountServiceClient talk = bob.client();
        talk.send_sendChatChecked(0, alice, messages.get(messages.size() - 1).id, (byte) 0);
        talk.recv_sendChatChecked();
        run.until(() -> shown(run).contains(read));
        assertTrue(shown(run).toString(), shown(run).contains(read));

        // the header row stands at the top, above the list, and a finger on its menu picture opens the menu
        Header header = (Header) chat.findViewById(R.id.header);
        int[] top = new int[2];
        int[] list = new int[2];
        header.getLocationInWindow(top);
        run.view(R.id.chathistory_contents).getLocationInWindow(list);
        assertTrue(top[1] + ", list at " + list[1], top[1] == 0 && header.getHeight() > 0 && header.getHeight() <= list[1]);
        // the menu turns notifications off: the stand-in and the app keep it, and the menu offers them on again
        JobRun.touch(header.getRightButton(), 0.5, 0.5);
        run.tap(main.getString(R.string.chat_option_noti_off));
        run.until(() -> server.muted(alice, bob.mid) && !ChatDao.getChat(bob.mid).isNotificationEnabled());
        assertTrue(server.muted(alice, bob.mid));
        assertFalse(ChatDao.getChat(bob.mid).isNotificationEnabled());
        leave(run);
        run.tap("Bob");
        chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hi Bob");
        ChatHistoryActivity muted = chat;
        run.until(() -> muteMark(muted) != null);
        assertNotNull(muteMark(chat));
        run.tap(((Header) chat.findViewById(R.id.header)).getRightButton());
        run.untilShown(main.getString(R.string.chat_option_noti_on));
        leave(run);

        // a room: Leave, confirmed, leaves it; the others hear of it
        talk = bob.client();
        talk.send_createRoom(0, Arrays.asList(alice, carol.mid));
        RoomData room = talk.recv_createRoom();
        bob.send(room.mid, "Welcome to the room");
        run.tap("Welcome to the room");
        chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Welcome to the room");
        // its header names the others, Bob its maker too; its invite row names him and the invited
        String title = ((ChathistoryHeader) chat.findViewById(R.id.header)).getTitle();
        assertTrue(title, title.contains("Bob") && title.contains("Carol") && !title.contains("Alice"));
        run.untilShown(main.getString(R.string.chat_history_row_invite_from_to, "Bob", "Alice,Carol"));
        JobRun.touch(((Header) chat.findViewById(R.id.header)).getRightButton(), 0.5, 0.5);
        run.tap(main.getString(R.string.chat_option_leave));
        run.dialogButton(R.string.confirm);
        run.until(() -> left(carol, room.mid, alice));
        assertTrue(run.host.screen(), left(carol, room.mid, alice));
        run.until(MainActivity.class);

        // the chat's menu: a finger below the open menu closes it, a finger on an item's picture opens the
        // item, and the menu's call picture starts a call to the friend; a finger on the stranger notice's "Add"
        // makes Bob a friend, on the stand-in and in the open chat: the notice goes
        run.tap("Bob");
        chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hi Bob");
        View notice = run.view(R.id.add_button);
        run.touch("Add");
        run.until(() -> !notice.isShown());
        assertEquals("FRIEND", server.relationOf(alice, bob.mid));
        assertFalse("the stranger notice stayed after Add", notice.isShown());
        View menuButton = ((Header) chat.findViewById(R.id.header)).getRightButton();
        JobRun.touch(menuButton, 0.5, 0.5);
        run.untilShown(main.getString(R.string.chat_option_chat_setting));
        View panel = run.view(R.id.chathistory_option_panel_container);
        JobRun.touch(run.view(R.id.chathistory_contents), 0.5, 0.9);
        run.until(() -> !panel.isShown());
        assertFalse("a finger below the open menu left it open", panel.isShown());
        option(run, menuButton, R.string.chat_option_chat_setting);
        run.until(ChatSettingsActivity.class);
        run.back();
        run.until(ChatHistoryActivity.class);
        run.until(() -> !panel.isShown());
        JobRun.touch(menuButton, 0.5, 0.5);
        run.untilShown(main.getString(R.string.chat_option_chat_setting));
        JobRun.touch(run.view(R.id.chathistory_option_voip_voice), 0.5, 0.5);
        run.until(jp.quatenex.line.barato.freecall.FreeCallActivity.class);
        run.tap(R.id.voipcall_end_btn);
        run.until(ChatHistoryActivity.class);
        // Block, then Unblock, in one open chat, each reaching the stand-in
        option(run, menuButton, R.string.chat_option_block);
        run.until(() -> "FRIEND_BLOCKED".equals(server.relationOf(alice, bob.mid)));
        option(run, menuButton, R.string.chat_option_unblock);
        run.until(() -> "FRIEND".equals(server.relationOf(alice, bob.mid)));
        assertEquals("FRIEND", server.relationOf(alice, bob.mid));
        // "Edit" opens the choosing of messages to delete
        option(run, menuButton, R.string.chat_option_chat_edit);
        run.untilShown(main.getString(R.string.chat_history_header_controller_header));
        // the menu goes with the choice, and the first two fingers on messages choose them
        run.until(() -> !panel.isShown());
        run.touch("Here I am");
        run.touch("Hi Bob");
        TextView bar = (TextView) run.view(R.id.local_contact_invite_bottom_bar);
        run.until(() -> bar.getText().toString().endsWith("(2)"));
        assertTrue(bar.getText().toString(), bar.getText().toString().endsWith("(2)"));
        run.touch(main.getString(R.string.cancel));
        run.until(() -> menuButton.isShown() && menuButton.hasOnClickListeners());
        // his Album, with no home of theirs, gives the home's guide
        option(run, menuButton, R.string.chat_option_album);
        run.until(jp.quatenex.line.barato.activity.grouphome.OneToOneHomeGuideActivity.class);
        // Make home makes it; then his Album opens the home's album tab, its list loaded
        run.touch(main.getString(R.string.oth_homeguide_make));
        run.dialogButton(R.string.confirm);
        run.until(jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity.class);
        run.back();
        run.until(ChatHistoryActivity.class);
        option(run, menuButton, R.string.chat_option_album);
        run.untilShown(main.getString(R.string.album_list_empty));
        leave(run);

        // a group's chat from the Talk tab: the header's title is the group's name, the list lies right under the header
        String birch = server.addGroup(bob.mid, "Birch Hill", alice);
        talk = JobRun.me().talk();
        talk.send_acceptGroupInvitation(0, birch);
        talk.recv_acceptGroupInvitation();
        bob.send(birch, "Birch Hill meets at noon");
        run.tap("Birch Hill");
        chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Birch Hill meets at noon");
        assertEquals("Birch Hill", ((ChathistoryHeader) chat.findViewById(R.id.header)).getTitle());
        View rows = chat.findViewById(R.id.chathistory_activity_toplayout);
        rows.getLocationInWindow(top);
        run.view(R.id.chathistory_contents).getLocationInWindow(list);
        assertEquals(top[1] + rows.getHeight(), list[1]);

        // a stranger (on the stand-in before Alice, so never recommended to her) who writes later: her contact
        // is synced, so the Talk row and the chat's title name her and the chat gives the notice with Add and Block
        sunniva.send(alice, "Hei Alice, Sunniva here");
        leave(run);
        run.tap("Sunniva");
        chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hei Alice, Sunniva here");
        assertEquals("Sunniva", ((ChathistoryHeader) chat.findViewById(R.id.header)).getTitle());
        assertTrue(run.view(R.id.add_button).isShown() && run.view(R.id.action_button).isShown());
    }

    /** The chat's menu (closed first by a finger below it) opened by its picture; a finger on the item's picture. */
    private static void option(JobRun run, View menuButton, int word) {
        String title = menuButton.getContext().getString(word);
        View panel = run.view(R.id.chathistory_option_panel_container);
        if (panel.isShown()) {
            JobRun.touch(run.view(R.id.chathistory_contents), 0.5, 0.9);
            run.until(() -> !panel.isShown());
        }
        JobRun.touch(menuButton, 0.5, 0.5);
        run.untilShown(title);
        ViewGroup grid = (ViewGroup) run.view(R.id.chathistory_option_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (title.contentEquals(((TextView) cell.findViewById(R.id.chat_option_title_view)).getText())) {
                JobRun.touch(cell.findViewById(R.id.chat_option_icon_view), 0.5, 0.5);
            }
        }
    }

    /** Back to the chat list, as the back key takes the user. */
    private static void leave(JobRun run) {
        for (int i = 0; i < 3 && !(run.host.current() instanceof MainActivity); i++) {
            run.back();
        }
        run.until(MainActivity.class);
    }

    /** Whether the other account heard that the user left the room. */
    private static boolean left(Peer peer, String roomId, String mid) {
        try {
            AccountServiceClient talk = peer.client();
            talk.send_fetchOperations(0, 100, 0, 0);
            for (Operation operation : talk.recv_fetchOperations()) {
                if (operation.type == OperationType.NOTIFIED_LEAVE_ROOM && roomId.equals(operation.param1)
                        && mid.equals(operation.param2)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The mute mark at the left of the chat's name in its header, or null. */
    private static Object muteMark(ChatHistoryActivity chat) {
        return ((Header) chat.findViewById(R.id.header)).getTitleView().getCompoundDrawables()[0];
    }

    /** Whether a row of the chat on the screen shows the typing dots. */
    private static boolean typingShown(JobRun run) {
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View dots = list.getChildAt(i).findViewById(R.id.chathistory_receive_typing1);
            if (dots != null && dots.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the chat's rows on the screen. */
    private static List<String> shown(JobRun run) {
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
