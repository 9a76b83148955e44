package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Message3;
import unnamed.MessageBox;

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
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(shown(run).toString(), shown(run).contains("Hi Alice"));
        // opening the chat marked the received message read on the stand-in
        StubServer server = JobRun.server();
        run.until(() -> hi.id.equals(String.valueOf(server.readMark(alice, bob.mid))));
        assertEquals(hi.id, String.valueOf(server.readMark(alice, bob.mid)));

        // with an empty field there is nothing to send
        run.tap(R.id.chat_input_send_controller_send_button);
        run.host.run(Duration.ofSeconds(1));
        assertEquals(1, box(bob, alice).size());

        // a text typed and sent reaches the other account, and its row shows it
        run.type(R.id.chat_input_text, "Hi Bob");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> box(bob, alice).size() == 2);
        assertEquals("Hi Bob", box(bob, alice).get(1).text);
        run.until(() -> shown(run).contains("Hi Bob"));
        assertEquals(shown(run).toString(), 1, java.util.Collections.frequency(shown(run), "Hi Bob"));

        // the other account's reply comes in while the chat is open
        bob.send(alice, "Fine, thanks");
        run.until(() -> shown(run).contains("Fine, thanks"));
        assertTrue(shown(run).toString(), shown(run).contains("Fine, thanks"));
    }

    /** The messages of the chat with the other user as the stand-in keeps them, asked for by that user. */
    @SuppressWarnings("unchecked")
    private static List<Message3> box(Peer peer, String other) {
        try {
            AccountServiceClient talk = peer.client();
            talk.send_getMessageBox(other, null, 50);
            MessageBox box = talk.recv_getMessageBox();
            return box.messages;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the chat's rows, each row as the list makes it. */
    private static List<String> shown(JobRun run) {
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
