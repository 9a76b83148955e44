package jp.quatenex.line.barato.activity.chatlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class InChatSearchJobTest {

    /**
     * Bob's chat holds "picnic" twice: the chats' search lists the chat, its row lists the two messages (capitals
     * typed for small letters find them too), and a message opens the chat on it with the word marked.
     */
    @Test
    public void theMessagesOfAChatThatHoldTheWordAreListedAndOpened() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550182", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "The picnic is on Sunday");
        bob.send(alice, "Bring a blanket");
        bob.send(alice, "Picnic food: sandwiches");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap(((Header) main.findViewById(R.id.main_header)).getMiddleButton());
        run.type(R.id.searchbox_input, "PICNIC");
        run.untilShown("Bob");
        run.tap("Bob");
        run.until(ChatHistorySearchListActivity.class);
        run.untilShown("The picnic is on Sunday");
        run.untilShown("Picnic food: sandwiches");
        assertFalse(run.host.screen(), run.host.screen().contains("Bring a blanket"));

        run.tap("Picnic food: sandwiches");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Picnic food: sandwiches");
        CharSequence found = shown(chat.getWindow().getDecorView(), "Picnic food: sandwiches").getText();
        BackgroundColorSpan[] marks = ((Spanned) found).getSpans(0, found.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("Picnic", found.subSequence(((Spanned) found).getSpanStart(marks[0]), ((Spanned) found).getSpanEnd(marks[0])).toString());

        // back on the list, both messages still listed
        run.back();
        run.until(ChatHistorySearchListActivity.class);
        run.untilShown("The picnic is on Sunday");
        run.untilShown("Picnic food: sandwiches");
    }

    private static TextView shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
