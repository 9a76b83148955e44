package jp.quatenex.myhome.android.activity.timeline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.timeline.TimelineJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class HideFriendJobTest {

    @Test
    public void aFriendsPostsAreHiddenFromMyTimeline() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550161", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550162", "Bob");
        TimelineJobTest.post(bob, "Bob says too much");

        // Bob's row on the Friends tab, which stays laid out beside the timeline
        run.untilShown("Friends 1");
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Bob says too much");
        // pressed and held, his post offers to hide him; cancelled, nothing changes
        run.longTap("Bob");
        run.tap(main.getString(R.string.do_block));
        run.dialogButton(R.string.cancel);
        assertFalse(hidden(alice), hidden(alice).contains(bob));
        run.longTap("Bob");
        run.tap(main.getString(R.string.do_block));
        run.dialogButton(R.string.myhome_delete);
        run.until(() -> hidden(alice).contains(bob));
        assertTrue(hidden(alice), hidden(alice).contains(bob));
        // his posts are gone from my timeline
        run.until(() -> !run.host.screen().contains("Bob says too much"));
        assertFalse(run.host.screen(), run.host.screen().contains("Bob says too much"));
    }

    /** The friends whose posts the account hides, as the stand-in keeps them. */
    private static String hidden(String mid) {
        try {
            return JobRun.server().request(mid, "GET", "/mapi/v21/contacts/hide", new byte[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
