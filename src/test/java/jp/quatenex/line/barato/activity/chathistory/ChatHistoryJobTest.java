package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Message3;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryJobTest {

    @Test
    public void messagesAreSentReadAndDeletedInTheChat() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550121", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550122", "Bob");
        bob.addFriend(alice);
        Message3 hi = bob.send(alice, "Hi Alice");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Hi Alice"));
        // opening the chat marked the received message read on the stand-in
        StubServer server = JobRun.server();
        run.until(() -> hi.id.equals(String.valueOf(server.readMark(alice, bob.mid))));
        assertEquals(hi.id, String.valueOf(server.readMark(alice, bob.mid)));

        // with an empty field there is nothing to send
        run.tap(R.id.chat_input_send_controller_send_button);
        run.host.run(Duration.ofSeconds(1));
        assertEquals(1, bob.box(alice).size());

        // a text typed and sent reaches the other account, and its row shows it
        run.type(R.id.chat_input_text, "Hi Bob");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> bob.box(alice).size() == 2);
        assertEquals("Hi Bob", bob.box(alice).get(1).text);
        run.until(() -> run.chatRows().contains("Hi Bob"));
        assertEquals(run.chatRows().toString(), 1, java.util.Collections.frequency(run.chatRows(), "Hi Bob"));

        // the other account's photo and reply come in while the chat is open
        bob.sendFile(alice, "image", java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/host/data/images/red.png")), null);
        bob.send(alice, "Fine, thanks");
        run.until(() -> run.chatRows().contains("Fine, thanks"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Fine, thanks"));

        // a long press on her message, Delete, a finger on his reply, the footer's delete and its confirmation: both go
        run.longTap("Hi Bob");
        run.tap(main.getString(R.string.chat_history_action_handler_labels_2));
        run.touch("Fine, thanks");
        TextView bar = (TextView) run.view(R.id.local_contact_invite_bottom_bar);
        run.until(() -> bar.getText().toString().endsWith("(2)"));
        assertTrue(bar.getText().toString(), bar.getText().toString().endsWith("(2)"));
        // the footer's "Delete (2)" shows whole within the window, and a finger takes it
        Rect seen = new Rect();
        assertTrue(seen.toString(), bar.getGlobalVisibleRect(seen) && seen.height() == bar.getHeight()
                && bar.getHeight() >= bar.getLineHeight());
        JobRun.touch(bar, 0.5, 0.5);
        run.dialogButton(R.string.chat_history_menu_click_listener_dialog);
        run.until(() -> !run.chatRows().contains("Hi Bob"));
        assertFalse(run.chatRows().toString(), run.chatRows().contains("Hi Bob") || run.chatRows().contains("Fine, thanks"));
        // the delete mode over, the header's menu button is back and opens the chat's menu
        View menu = ((Header) chat.findViewById(R.id.header)).getRightButton();
        run.until(menu::isShown);
        assertTrue(menu.isShown());
        run.until(menu::hasOnClickListeners);
        run.tap(menu);
        run.tap(main.getString(R.string.chat_option_chat_setting));
        run.until(ChatSettingsActivity.class);

        // back in the chat and out of it at once, before the chat's load (which waits for the window's focus) applies
        run.back();
        run.until(ChatHistoryActivity.class);
        run.back();
        run.until(MainActivity.class);
        run.host.run(Duration.ofSeconds(1));
        // Bob's row on the Chats tab reads the newest text left, his photo (the newest) keeping it, no
        // longer the deleted one
        ListView chats = (ListView) run.view(R.id.chat_list_list_view);
        run.until(() -> JobRun.rows(chats).contains("Hi Alice"));
        assertTrue(JobRun.rows(chats).toString(), JobRun.rows(chats).contains("Hi Alice")
                && !JobRun.rows(chats).contains("Fine, thanks"));

        // in a group's chat, "Save to Note" and a finger on a second message: the writer holds both texts, and the
        // note posted is in the group's note
        String hiking = server.addGroup(bob.mid, "Hiking", alice);
        AccountServiceClient talk = JobRun.me().talk();
        talk.send_acceptGroupInvitation(0, hiking);
        talk.recv_acceptGroupInvitation();
        bob.send(hiking, "Trail at nine");
        bob.send(hiking, "Bring water");
        run.tap("Hiking");
        run.until(ChatHistoryActivity.class);
        run.untilShown("Bring water");
        run.longTap("Trail at nine");
        run.tap(main.getString(R.string.chat_selection_handler_destination_label));
        run.touch("Bring water");
        TextView save = (TextView) run.view(R.id.local_contact_invite_bottom_bar);
        run.until(() -> save.getText().toString().endsWith("(2)"));
        JobRun.touch(save, 0.5, 0.5);
        run.until(PostWriteActivity.class);
        run.until(() -> run.view(R.id.write_base_edit_text).isShown());
        TextView text = (TextView) run.view(R.id.write_base_edit_text);
        assertEquals("Trail at nine\nBring water", text.getText().toString());
        // the post button takes a text that the user changed: a line added
        run.type(text, text.getText() + "\nSee you");
        run.tap(((Header) run.host.current().findViewById(R.id.header)).getRightButton());
        run.until(GroupHomeActivity.class);
        String notes = server.request(bob.mid, "GET", "/api/v21/post/list.json?homeId=" + hiking, new byte[0]);
        assertTrue(notes, notes.contains("\"text\":\"Trail at nine\\nBring water\\nSee you\""));

        // Bob shares a link in the group: its row's title is the link's title, not his id
        Message3 link = new Message3();
        link.to = hiking;
        link.text = "Trail map";
        link.contentType = unnamed.ContentType.LINK;
        link.contentMetadata = new java.util.HashMap<Object, Object>();
        link.contentMetadata.put("subText", "Routes and huts");
        link.contentMetadata.put("linkUri", "http://example.com/trails");
        bob.send(link);
        run.back();
        run.until(ChatHistoryActivity.class);
        run.untilShown("Routes and huts");
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Trail map") && !run.chatRows().contains(bob.mid));
    }
}
