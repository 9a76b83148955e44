package jp.quatenex.line.barato.activity.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import unnamed.AccountManager;

/**
 * Search friends: the Friends tab's search (its header's magnifier opens the tab's own search box; SearchMainActivity
 * is opened by no line of the program) lists the friends whose name holds what the user typed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendsJobTest {

    @Test
    public void friendsAreFoundByWhatTheUserTyped() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        server.addFriend(me, "2025550182", "Bob");
        server.addFriend(me, "2025550183", "Carol");
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.untilShown("Carol");
        run.tap(((Header) main.findViewById(R.id.main_header)).getMiddleButton());
        // a friend's name finds that friend, and only that one
        run.type(R.id.searchbox_input, "bob");
        run.untilShown("Friends 1");
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("  Bob\n") && !screen.contains("  Carol\n"));
        // a name no friend has finds none
        run.type(R.id.searchbox_input, "zebra");
        run.host.run(Duration.ofSeconds(1));
        screen = run.host.screen();
        assertFalse(screen, screen.contains("  Bob\n") || screen.contains("  Carol\n"));
    }
}
