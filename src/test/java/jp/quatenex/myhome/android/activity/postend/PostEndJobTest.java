package jp.quatenex.myhome.android.activity.postend;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostEndJobTest {

    @Test
    public void aFriendsPostOpensFromTheTimelineAndTakesAComment() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550132", "Bob");
        JobRun.server().request(bob, "POST", "/api/v21/post/create.json", ("{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},"
                + "\"contents\":{\"text\":\"Bob at the sea\"}}").getBytes(StandardCharsets.UTF_8));

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Bob at the sea");
        run.tap("Bob at the sea");
        PostEndActivity end = run.until(PostEndActivity.class);
        // only blanks typed: nothing is sent
        run.type(R.id.post_end_input, "   ");
        run.tap(R.id.post_end_send);
        assertNull(end.authTask);
        run.type(R.id.post_end_input, "Nice sea");
        run.tap(R.id.post_end_send);
        // sent: the field is emptied and the comment shows under the post, kept by the stand-in
        run.until(() -> end.editText.getText().length() == 0);
        assertTrue(end.editText.getText().length() == 0);
        run.untilShown("Nice sea");
        String posts = JobRun.server().request(bob, "GET", "/api/v21/post/list.json", new byte[0]);
        assertTrue(posts, posts.contains("\"commentCount\":1") && posts.contains("\"commentText\":\"Nice sea\""));
    }
}
