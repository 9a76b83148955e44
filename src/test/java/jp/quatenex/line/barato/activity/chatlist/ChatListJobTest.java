package jp.quatenex.line.barato.activity.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.ZeroView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class ChatListJobTest {

    @Test
    public void chatsShowTheirLastMessageUnreadCountAndTimeAndAReceivedMessageMovesItsChatUp() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550111", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550112", "Bob");
        Peer carol = Peer.register("2025550113", "Carol");
        bob.addFriend(alice);
        carol.addFriend(alice);
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));

        bob.send(alice, "Hi Alice");
        bob.send(alice, "Lunch?");
        carol.send(alice, "Hello from Carol");
        List<String[]> rows = rows(run, 2);
        assertEquals("Carol", rows.get(0)[0]);
        assertEquals("Hello from Carol", rows.get(0)[1]);
        assertEquals("1", rows.get(0)[2]);
        assertFalse(rows.get(0)[3].isEmpty());
        assertEquals("Bob", rows.get(1)[0]);
        assertEquals("Lunch?", rows.get(1)[1]);
        assertEquals("2", rows.get(1)[2]);
        // the list takes the page, and no zero view shows beside the two chats
        View list = run.view(R.id.chat_list_list_view);
        View window = main.getWindow().getDecorView();
        assertTrue(list.getHeight() + " of " + window.getHeight(), list.isShown() && list.getHeight() > window.getHeight() / 2);
        assertFalse(run.host.screen(), zeroViewShown(run.view(R.id.chat_list_view_animator)));

        bob.send(alice, "Are you there?");
        rows = rows(run, 2);
        assertEquals("Bob", rows.get(0)[0]);
        assertEquals("Are you there?", rows.get(0)[1]);
        assertEquals("3", rows.get(0)[2]);
        assertEquals("Carol", rows.get(1)[0]);

        // Bob's chat opened and left: his row keeps its last message and time, with nothing unread
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        run.back();
        run.until(MainActivity.class);
        rows = rows(run, 2);
        assertEquals("Bob", rows.get(0)[0]);
        assertEquals("Are you there?", rows.get(0)[1]);
        assertEquals("", rows.get(0)[2]);
        assertFalse(rows.get(0)[3].isEmpty());

        // a long press on each chat, Hide, Hide: the Talk tab no longer counts Carol's unread message
        View talk = run.view(R.id.main_tab_manager_tab_container).findViewWithTag(MainTab.TALK);
        for (String chat : new String[] { "Carol", "Bob" }) {
            run.longTap(chat);
            Dialog items = run.dialog();
            run.touch(main.getString(R.string.chat_list_ok));
            run.until(() -> run.dialog() != items);
            run.touch(main.getString(R.string.chat_list_ok));
        }
        rows(run, 0);
        String label = main.getString(R.string.thk_main_tabbar_item_talk);
        run.until(() -> shownText(talk).equals(label));
        assertEquals(label, shownText(talk));
        bob.send(alice, "Back again");
        carol.send(alice, "Me too");
        rows(run, 2);

        // the header's menu, its edit item: both chats chosen and deleted leave the list
        run.tap(((Header) main.findViewById(R.id.main_header)).getRightButton());
        run.tap(main.getString(R.string.chat_option_chat_edit));
        run.until(ChatListEditActivity.class);
        run.tap("Bob");
        run.tap("Carol");
        run.tap(R.id.chatedit_delete_button);
        run.dialogButton(R.string.besto_chat_delete_dialog_button);
        run.until(MainActivity.class);
        rows(run, 0);
        assertTrue(run.host.screen(), zeroViewShown(main.getWindow().getDecorView()) && !list.isShown());
    }

    private static boolean zeroViewShown(View view) {
        if (view instanceof ViewGroup && !(view instanceof ZeroView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (zeroViewShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view instanceof ZeroView && view.isShown();
    }

    /** The texts that a tab shows, one after another. */
    private static String shownText(View tab) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
            if (((ViewGroup) tab).getChildAt(i).isShown()) {
                texts.add(((TextView) ((ViewGroup) tab).getChildAt(i)).getText().toString());
            }
        }
        return String.join(" ", texts);
    }

    /** The chat rows shown, once as many as expected are: name, last message, unread count, time. */
    private static List<String[]> rows(JobRun run, int count) {
        run.host.run(Duration.ofSeconds(2));
        // every row as the list makes it when scrolled to, whatever fits on the screen
        ListView list = (ListView) run.view(R.id.chat_list_list_view);
        List<String[]> rows = new ArrayList<String[]>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.chatlist_title_name);
            if (name != null && name.getVisibility() == View.VISIBLE) {
                rows.add(new String[] { text(row, R.id.chatlist_title_name), text(row, R.id.chatlist_item_last_message),
                        text(row, R.id.chatlist_unread_count), text(row, R.id.chatlist_time) });
            }
        }
        assertEquals(run.host.screen(), count, rows.size());
        return rows;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null || view.getVisibility() != View.VISIBLE ? "" : view.getText().toString();
    }
}
