package jp.quatenex.line.barato.activity.selectchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Message3;

@RunWith(RobolectricTestRunner.class)
public class ShareIntoChatJobTest {

    @Test
    public void textSharedFromAnotherAppIsSentToTheChosenChat() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550141", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550142", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Hi Alice");
        run.host.run(Duration.ofSeconds(2));

        // another app shares a text: the system hands its SEND intent to the share target
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this").setClassName(main, SelectChatActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        run.until(SelectChatInnerActivity.class);
        run.tap(main.getString(R.string.chats));
        // nothing chosen: no confirm button; a second tap on a chat unchooses it
        assertFalse(run.view(R.id.selectbuddy_confirm_btn).isShown());
        run.tap("Bob");
        run.tap("Bob");
        assertFalse(run.view(R.id.selectbuddy_confirm_btn).isShown());
        run.tap("Bob");
        run.tap(R.id.selectbuddy_confirm_btn);
        run.tap(main.getString(R.string.chat_selection_handler_single_label));

        // the chat opens with the shared text in its field; sent, it reaches Bob
        run.until(ChatHistoryActivity.class);
        TextView field = (TextView) run.view(R.id.chat_input_text);
        run.until(() -> field.getText().length() > 0);
        assertEquals("Look at this", field.getText().toString());
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> box(bob, alice).size() == 2);
        assertEquals("Look at this", box(bob, alice).get(1).text);
        run.until(() -> rows(run).contains("Look at this"));
        assertTrue(rows(run).toString(), rows(run).contains("Look at this"));
    }

    /** The texts of the chat's rows, each row as the list makes it. */
    private static List<String> rows(JobRun run) {
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<Message3> box(Peer peer, String other) {
        try {
            AccountServiceClient talk = peer.client();
            talk.send_getMessageBox(other, null, 50);
            return talk.recv_getMessageBox().messages;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
