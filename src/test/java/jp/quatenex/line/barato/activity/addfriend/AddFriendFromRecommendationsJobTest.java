package jp.quatenex.line.barato.activity.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class AddFriendFromRecommendationsJobTest {

    @Test
    public void theAddFriendsScreenListsTheNewAccountsAndOneIsAdded() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        String frank = server.addAccount("2025550106", "Frank");
        server.addAccount("2025550107", "Gina");
        run.host.run(Duration.ofSeconds(2));

        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.host.run(Duration.ofSeconds(1));
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("Friend requests 2") && screen.contains("Frank") && screen.contains("Gina"));

        run.tap("Frank");
        run.tap(main.getString(R.string.addfriends_add));
        run.host.run(Duration.ofSeconds(1));
        assertEquals("FRIEND", server.relationOf(me, frank));
        screen = run.host.screen();
        assertTrue(screen, screen.contains("Friend requests 1") && !screen.contains("Frank"));
    }
}
