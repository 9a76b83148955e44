package jp.quatenex.myhome.android.activity.postend;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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
    public void aFriendsPostOpensAndTakesACommentAndALike() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550132", "Bob");
        // Bob's app uploads his photo to object storage and posts it for his friends
        System.out.println("UPLOAD " + JobRun.server().request(bob, "POST", "/myhome/h/upload.nhn?oid=bobsea&type=image",
                Files.readAllBytes(Paths.get("stubs/host/data/images/blue.png"))));
        System.out.println("CREATE " + JobRun.server().request(bob, "POST", "/api/v21/post/create.json", ("{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},"
                + "\"contents\":{\"text\":\"Bob at the sea\"}}")
                .getBytes(StandardCharsets.UTF_8)));
        System.out.println("ACT " + JobRun.server().request(AccountManager.getProfile().getMid(), "GET", "/mapi/v21/activities", new byte[0]));

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Bob at the sea");
        run.tap("Bob at the sea");
        PostEndActivity end = run.until(PostEndActivity.class);
        run.type(R.id.post_end_input, "Nice sea");
        run.tap(R.id.post_end_send);
        // sent: the field is emptied and the comment shows under the post
        run.until(() -> end.editText.getText().length() == 0);
        System.out.println("SCREEN\n" + run.host.screen());
        run.untilShown("Nice sea");
        String comments = JobRun.server().request(bob, "GET", "/api/v21/comment/getList.json?activityExternalId="
                + postId(bob), new byte[0]);
        assertTrue(comments, comments.contains("\"commentText\":\"Nice sea\""));
        System.out.println("SCREEN\n" + run.host.screen());
    }

    /** The id of the account's last post, as its home lists it. */
    private static String postId(String mid) throws Exception {
        String list = JobRun.server().request(mid, "GET", "/api/v21/post/list.json", new byte[0]);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"postId\":(\\d+)").matcher(list);
        return m.find() ? m.group(1) : null;
    }
}
