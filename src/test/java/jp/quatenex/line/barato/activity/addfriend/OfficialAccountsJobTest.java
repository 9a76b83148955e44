package jp.quatenex.line.barato.activity.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendBuddyListActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class OfficialAccountsJobTest {

    @Test
    public void theMoreTabListsTheStandInsOfficialAccountsAndOneAddedIsAmongTheFriendsOfficialAccounts() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        // the friends tab's official accounts with none followed says so
        run.touch(main.getString(R.string.thk_main_tabbar_item_friend));
        run.touch(main.getString(R.string.friendlist_official_accounts));
        run.until(FriendBuddyListActivity.class);
        run.untilShown("No official accounts found.");
        run.back();
        run.until(MainActivity.class);
        String news = server.addOfficialAccount("Barato News", "The day's news");
        server.addOfficialAccount("Weather Desk", "Rain or shine");

        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        // the More tab's grid (the friends page beside it shows the same words for its own list)
        run.tap(JobRun.inGrid(main.getWindow().getDecorView(), main.getString(R.string.squaredetail_officialaccount_title)));
        run.until(BuddyListActivity.class);
        run.untilShown("Weather Desk");
        assertTrue(run.host.screen(), run.host.screen().contains("Barato News\n  The day's news"));

        run.tap("Barato News");
        run.dialogButton(R.string.addfriends_add);
        run.until(() -> "FRIEND".equals(server.relationOf(me, news)));
        assertEquals("FRIEND", server.relationOf(me, news));

        // the friends tab's official accounts: the one added
        run.until(BuddyListActivity.class);
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(main.getString(R.string.friendlist_official_accounts));
        run.until(FriendBuddyListActivity.class);
        run.untilShown("Barato News");
        assertTrue(run.host.screen(), !run.host.screen().contains("Weather Desk"));
        assertTrue(run.host.screen(), !run.host.screen().contains("No official accounts found."));
        // a search for a name that none of them has lists none
        run.type(R.id.search_box, "Weather");
        run.host.run(Duration.ofSeconds(1));
        ListView list = (ListView) run.view(R.id.buddylist_view);
        assertEquals(0, list.getAdapter().getCount());
        run.type(R.id.search_box, "barato");
        run.untilShown("Barato News");
    }
}
