package jp.quatenex.line.barato.activity.timeline;

import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class TimelineJobTest {

    /** A friend's post as its app sends it to the home server, for the friends to read. */
    public static void post(String mid, String text) throws Exception {
        JobRun.server().request(mid, "POST", "/api/v21/post/create.json", ("{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},"
                + "\"contents\":{\"text\":\"" + text + "\"}}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theTimelineShowsFriendsPostsAndTellsOfNewOnes() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550111", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550112", "Bob");
        String carol = JobRun.server().addAccount("2025550113", "Carol");
        post(bob, "Hello from Bob");
        post(carol, "Carol to her friends");

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Hello from Bob");
        assertFalse(run.host.screen().contains("Carol to her friends"));

        post(bob, "Bob again");
        run.untilShown(main.getString(R.string.new_post_banner_text));
        run.tap(main.getString(R.string.new_post_banner_text));
        run.untilShown("Bob again");
    }
}
