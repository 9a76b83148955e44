package jp.quatenex.myhome.android.activity.postend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jp.quatenex.grouphome.android.view.post.PostCommentView;
import jp.quatenex.grouphome.android.view.post.PostLikesSummaryView;
import jp.quatenex.grouphome.android.view.post.PostSingleImageView;
import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ESKDialogView;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.ZoomImageView;
import jp.quatenex.myhome.android.activity.likeend.LikeEndActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;
import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostEndJobTest {

    @Test
    public void aFriendsPostOpensFromTheTimelineAndTakesACommentAndALike() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550132", "Bob");
        // Bob's app uploads his photo to object storage and posts it for his friends
        JobRun.server().request(bob, "POST", "/myhome/h/upload.nhn?oid=bobsea&type=image",
                Files.readAllBytes(Paths.get("stubs/host/data/images/blue.png")));
        JobRun.server().request(bob, "POST", "/api/v21/post/create.json", ("{\"postInfo\":{\"readPermission\":{\"type\":\"FRIEND\"}},"
                + "\"contents\":{\"text\":\"Bob at the sea\",\"media\":[{\"objectId\":\"bobsea\",\"type\":\"PHOTO\"}]}}")
                .getBytes(StandardCharsets.UTF_8));

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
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
        run.untilShown("Nice sea");
        assertTrue(posts(bob), posts(bob).contains("\"commentCount\":1") && posts(bob).contains("\"commentText\":\"Nice sea\""));

        // the photo opens in the viewer
        View photo = null;
        for (int i = 0; photo == null && i < end.getListView().getCount(); i++) {
            end.getListView().setSelection(i);
            run.host.run(java.time.Duration.ofMillis(200));
            photo = JobRun.find(end.getListView(), PostSingleImageView.class);
        }
        run.tap(photo.findViewById(R.id.image));
        PhotoViewerActivity viewer = run.until(PhotoViewerActivity.class);
        ImageView shown = JobRun.find(viewer.getWindow().getDecorView(), ZoomImageView.class);
        run.until(() -> shown.getDrawable() != null);
        assertNotNull("the photo shows in the viewer", shown.getDrawable());
        // a like, picked in the like menu, which fits in the window down to its sharing choice
        run.tap(R.id.photo_download);
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View sharing = menu.findViewById(R.id.like_menu_popup_sharing_row);
        run.until(() -> sharing.getHeight() > 0);
        int[] at = new int[2];
        sharing.getLocationOnScreen(at);
        assertTrue(at[1] + sharing.getHeight() + " px", sharing.isShown() && at[1] + sharing.getHeight() <= viewer.getWindow().getDecorView().getHeight());
        View favourite = menu.findViewById(R.id.line_appcore_myhome_content_action_favorite);
        run.tap(favourite);
        run.until(() -> posts(bob).contains("\"likeCount\":1"));
        assertTrue(posts(bob), posts(bob).contains("\"likeCount\":1"));
        // the like menu's note on sharing is closed; "Show comments" opens the comment panel within the window,
        // and a comment typed in its field is sent to the post
        run.dialogButton(R.string.confirm);
        run.touch("Show comments");
        run.host.run(java.time.Duration.ofMillis(300));
        // the comments loaded: the panel shows them, with no failure line or "Try again"
        run.untilShown("Nice sea");
        assertFalse(run.host.screen(), run.host.screen().contains("  Try again\n"));
        View field = viewer.findViewById(R.id.auto_suggest_controller_input_field);
        JobRun.touch(field, 0.5, 0.5);
        run.host.run(java.time.Duration.ofMillis(300));
        run.type(field, "Nice light");
        // the control beside Send opens the stickers and keeps the comment typed
        run.touch("Stickers");
        run.host.run(java.time.Duration.ofMillis(300));
        assertNotNull(run.host.screen(), JobRun.find(viewer.findViewById(R.id.comment_input_view_2), ESKDialogView.class));
        JobRun.touch(viewer.findViewById(R.id.chat_input_send_controller_send_button), 0.5, 0.5);
        run.until(() -> posts(bob).contains("\"commentText\":\"Nice light\""));
        assertTrue("the comment from the viewer: " + posts(bob), posts(bob).contains("\"commentCount\":2") && posts(bob).contains("\"commentText\":\"Nice light\""));
        run.untilShown("Nice light");
        // a finger on the picture of her comment's row puts the mention of her before the words typed; sent, the
        // comment shows her name where the stand-in keeps the mention's mark
        run.type(field, "likes the sea");
        JobRun.touch(JobRun.find(viewer.getWindow().getDecorView(), PostCommentView.class)
                .findViewById(R.id.mh_comment_lv_item_profile_image), 0.5, 0.5);
        run.host.run(java.time.Duration.ofMillis(300));
        JobRun.touch(viewer.findViewById(R.id.chat_input_send_controller_send_button), 0.5, 0.5);
        run.until(() -> ((TextView) field).length() == 0);
        run.untilShown("Alice likes the sea");
        // a finger on her name in it opens her home, not the post author's
        TextView mention = (TextView) JobRun.withText(viewer.getWindow().getDecorView(), "Alice likes the sea");
        JobRun.touch(mention, (mention.getTotalPaddingLeft() + mention.getLayout().getPrimaryHorizontal(2)) / mention.getWidth(), 0.5);
        assertEquals(AccountManager.getProfile().getMid(), run.until(MyHomeActivity.class).getIntent().getStringExtra("mid"));
        run.back();
        run.until(PhotoViewerActivity.class);

        // Bob likes his post too; back on the post, its likes row opens the list of who liked it
        JobRun.server().request(bob, "POST", "/api/v21/like/create.json", ("{\"activityExternalId\":\""
                + posts(bob).replaceAll("(?s).*\"postId\":(\\d+).*", "$1") + "\",\"likeType\":\"1002\"}").getBytes(StandardCharsets.UTF_8));
        // the first back closes the viewer's comment panel, the next one the viewer
        run.back();
        run.host.run(java.time.Duration.ofMillis(400));
        run.back();
        run.until(PostEndActivity.class);
        View likes = null;
        for (int i = 0; likes == null && i < end.getListView().getCount(); i++) {
            end.getListView().setSelection(i);
            run.host.run(java.time.Duration.ofMillis(200));
            likes = JobRun.find(end.getListView(), PostLikesSummaryView.class);
        }
        run.tap(likes);
        run.until(LikeEndActivity.class);
        run.untilShown("Alice");
        run.untilShown("Bob");

        // opened again, the post's reload gets no post from the stand-in: the app stays up and says the fetch failed
        run.back();
        run.until(PostEndActivity.class);
        run.back();
        run.until(MainActivity.class);
        JobRun.server().answerNoPost(true);
        run.tap("Bob at the sea");
        run.until(PostEndActivity.class);
        run.until(() -> main.getString(R.string.mh_error_unknown).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.mh_error_unknown), ShadowToast.getTextOfLatestToast());
        JobRun.server().answerNoPost(false);
    }

    /** The account's posts as the stand-in lists them. */
    private static String posts(String mid) {
        try {
            return JobRun.server().request(mid, "GET", "/api/v21/post/list.json", new byte[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
