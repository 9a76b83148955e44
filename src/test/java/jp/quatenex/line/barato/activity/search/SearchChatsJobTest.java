package jp.quatenex.line.barato.activity.search;

import static org.junit.Assert.assertFalse;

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
public class SearchChatsJobTest {

    @Test
    public void chatsAndMessagesAreFoundByWhatTheUserTyped() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550172", "Bob");
        Peer carol = Peer.register("2025550173", "Carol");
        bob.addFriend(alice);
        carol.addFriend(alice);
        bob.send(alice, "The picnic is on Sunday");
        carol.send(alice, "Lunch tomorrow?");
        bob.send(alice, "Bring a blanket");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap(((Header) main.findViewById(R.id.main_header)).getMiddleButton());
        // a word of a message finds the chat that holds it, and only that one
        run.type(R.id.searchbox_input, "picnic");
        run.untilShown("Bob");
        assertFalse(run.host.screen(), run.host.screen().contains("  Carol\n"));
        // a chat's name finds the chat
        run.type(R.id.searchbox_input, "carol");
        run.untilShown("Carol");
        assertFalse(run.host.screen(), run.host.screen().contains("  Bob\n"));
        // a word nowhere finds nothing
        run.type(R.id.searchbox_input, "zebra");
        run.host.run(Duration.ofSeconds(2));
        assertFalse(run.host.screen(), run.host.screen().contains("  Bob\n") || run.host.screen().contains("  Carol\n"));
        // the found chat opens on the message found, by a finger on it
        run.type(R.id.searchbox_input, "picnic");
        run.touch("Bob");
        run.until(ChatHistoryActivity.class);
        run.untilShown("The picnic is on Sunday");
    }
}
