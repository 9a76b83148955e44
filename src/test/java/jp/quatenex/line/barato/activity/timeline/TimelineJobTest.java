package jp.quatenex.line.barato.activity.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.charset.StandardCharsets;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.paidcall.activity.AgreementActivity;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.NotiCenterDialog;

@RunWith(RobolectricTestRunner.class)
public class TimelineJobTest {

    /** A friend's post as its app sends it to the home server, for the friends to read; its id. */
    public static String post(String mid, String text) throws Exception {
        return JobRun.server().request(mid, "POST", "/api/v21/post/create.json", ("{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},"
                + "\"contents\":{\"text\":\"" + text + "\"}}").getBytes(StandardCharsets.UTF_8)).replaceAll("(?s).*?\"postId\":(\\d+).*", "$1");
    }

    @Test
    public void theTimelineShowsFriendsPostsAndTellsOfNewOnes() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550111", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550112", "Bob");
        String carol = JobRun.server().addAccount("2025550113", "Carol");
        post(bob, "2025550199");
        post(bob, "Bob at home");
        post(bob, "Bob at work");
        String hello = post(bob, "Hello from Bob");
        post(carol, "Carol to her friends");

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Hello from Bob");
        assertFalse(run.host.screen().contains("Carol to her friends"));
        // the header's left button opens the notification center over the timeline; back closes it
        run.tap(((Header) main.findViewById(R.id.main_header)).getLeftButton());
        run.until(() -> run.dialog() instanceof NotiCenterDialog);
        run.back();

        // read down the timeline, then Bob posts again as Alice taps "New posts": the app hears of it while its
        // screen is still busy, so the news reaches the timeline as the tap's refresh runs
        run.scrollTo("Bob at home");
        String again = post(bob, "Bob again");
        run.untilShown(main.getString(R.string.new_post_banner_text));
        post(bob, "Bob at the lake");
        Thread.sleep(1000);
        run.tap(main.getString(R.string.new_post_banner_text));
        // the newest post is the first row in the window
        run.untilShown("Bob at the lake");
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.timeline_controller_list_view)).getRefreshableView();
        assertEquals(0, list.getFirstVisiblePosition());

        // Bob keeps his second post from everyone and deletes the first; tapped, each shows why it cannot open
        JobRun.server().request(bob, "POST", "/api/v21/post/update.json", ("{\"postInfo\":{\"postId\":" + again
                + ",\"readPermission\":{\"type\":\"NONE\"}},\"contents\":{\"text\":\"Bob again\"}}").getBytes(StandardCharsets.UTF_8));
        JobRun.server().request(bob, "POST", "/api/v21/post/delete.json?postId=" + hello, new byte[0]);
        run.tap("Bob again");
        run.until(PostEndActivity.class);
        run.until(() -> run.dialog() != null);
        assertTrue(run.host.screen(), run.host.screen().contains("the post is not shared with you"));
        run.back();
        run.until(MainActivity.class);
        run.tap("Hello from Bob");
        run.until(PostEndActivity.class);
        run.until(() -> run.dialog() != null);
        assertTrue(run.host.screen(), run.host.screen().contains("the post was deleted"));
        // confirmed, the deleted post's row goes from the timeline and Bob's newest stays
        run.dialogButton(R.string.confirm);
        run.until(MainActivity.class);
        run.untilShown("Bob at the lake");
        assertFalse(run.host.screen(), run.host.screen().contains("Hello from Bob"));

        // the number in Bob's post is a link: tapped, it goes to the app's calls as a phone number
        run.scrollTo("2025550199");
        run.touch("2025550199");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("tel:2025550199", dial == null ? null : dial.getDataString());
        run.until(AgreementActivity.class);
        run.back();
        run.until(MainActivity.class);

        // offline, the header's write button opens the write menu, whose text item opens the text writer
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JobRun.touch(((Header) main.findViewById(R.id.main_header)).getRightButton(), 0.5, 0.5);
        run.touch(main.getString(R.string.mh_text_writepost));
        run.until(PostWriteActivity.class);
    }
}
