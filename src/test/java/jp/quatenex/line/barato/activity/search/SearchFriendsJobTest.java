package jp.quatenex.line.barato.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * Search friends and official accounts: the Friends tab's search (its header's magnifier opens the tab's own search
 * box; SearchMainActivity is opened by no line of the program) lists the friends whose name holds what the user typed,
 * and the official accounts that the server finds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendsJobTest {

    @Test
    public void friendsAndOfficialAccountsAreFoundByWhatTheUserTyped() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        server.addFriend(me, "2025550182", "Bob");
        server.addFriend(me, "2025550183", "Carol");
        String news = server.addOfficialAccount("Harbor News", "News from the harbor");
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.untilShown("Carol");
        run.tap(((Header) main.findViewById(R.id.main_header)).getMiddleButton());
        // a friend's name finds that friend, and only that one
        run.type(R.id.searchbox_input, "bob");
        run.untilShown("Friends 1");
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("  Bob\n") && !screen.contains("  Carol\n"));
        // an official account's name finds it among the official accounts the server holds
        run.type(R.id.searchbox_input, "harbor");
        run.untilShown("Harbor News");
        screen = run.host.screen();
        assertFalse(screen, screen.contains("  Bob\n") || screen.contains("  Carol\n"));
        // the account found is the server's: a finger on it opens its profile, which adds it as a friend
        run.touch("Harbor News");
        run.tap("Add");
        run.until(() -> "FRIEND".equals(server.relationOf(me, news)));
        assertEquals("FRIEND", server.relationOf(me, news));
        // a name no friend has finds none
        run.type(R.id.searchbox_input, "zebra");
        run.until(() -> !run.host.screen().contains(main.getString(R.string.loading)));
        screen = run.host.screen();
        assertFalse(screen, screen.contains("  Bob\n") || screen.contains("  Carol\n") || screen.contains("Harbor News"));
        // and no error dialog stands over the list (the add above had its account's details)
        assertFalse(screen, screen.contains("  " + main.getString(R.string.e_network) + "\n"));
    }
}
