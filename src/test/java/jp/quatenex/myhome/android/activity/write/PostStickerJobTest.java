package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.StickerInChatJobTest;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.customview.StickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostStickerJobTest {

    @Test
    public void aStickerPickedForAPostReachesMyFriendsTimeline() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550182", "Bob");
        StickerInChatJobTest.getFreePackage(run);

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown(main.getString(R.string.mh_text_writepost));
        run.tap(main.getString(R.string.mh_text_writepost));
        PostWriteActivity write = run.until(PostWriteActivity.class);
        run.type(R.id.write_base_edit_text, "A sticker for you");
        // a finger on the attachment bar's first button, the sticker icon, opens the picker
        JobRun.touch(((ViewGroup) run.view(R.id.write_base_attachment_container)).getChildAt(0), 0.5, 0.2);
        // the picker on the downloaded package (the strip's first tab is the history); a sticker tapped, then its preview
        run.tap(((ViewGroup) ((ViewGroup) run.view(R.id.eskdialog_sticker_my_packages_scroll_view)).getChildAt(0)).getChildAt(1));
        GridView grid = (GridView) run.view(R.id.sticker_grid_view);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        run.tap(run.view(R.id.eskdialog_sticker_preview_bg).findViewById(R.id.preview_sticker_view));
        run.until(() -> write.getAttachmentCount() == 1);
        assertEquals(1, write.getAttachmentCount());
        run.tap(write.headerRightButton);
        run.until(MainActivity.class);
        run.untilShown("A sticker for you");
        // her timeline shows the post's sticker image
        android.view.View screen = run.host.current().getWindow().getDecorView();
        run.until(() -> stickerShown(screen));
        assertTrue(run.host.screen(), stickerShown(screen));
        // the sticker's view stands at its picture's size (96 pixels on the stand-in, scaled as the app scales a post's sticker)
        int size = Math.round(96 * main.getResources().getDisplayMetrics().scaledDensity);
        run.until(() -> (size + " x " + size).equals(size(screen)));
        assertEquals(run.host.screen(), size + " x " + size, size(screen));

        // Bob's timeline has the post with the sticker, by its package and id
        JSONObject post = new JSONObject(JobRun.server().request(bob, "GET", "/mapi/v21/activities", new byte[0]))
                .getJSONObject("result").getJSONArray("postList").getJSONObject(0);
        JSONObject sticker = post.getJSONObject("contents").getJSONArray("stickers").getJSONObject(0);
        assertEquals(post.toString(), "A sticker for you", post.getJSONObject("contents").getString("text"));
        assertEquals(9001, sticker.getLong("packageId"));
        assertEquals(900101, sticker.getLong("id"));
    }

    /** Whether a sticker view under the view shows an image. */
    private static boolean stickerShown(android.view.View view) {
        return sticker(view) != null;
    }

    /** The width and height of the sticker view under the view that shows an image. */
    private static String size(android.view.View view) {
        StickerView sticker = sticker(view);
        return sticker == null ? "none" : sticker.getWidth() + " x " + sticker.getHeight();
    }

    /** The sticker view under the view that shows an image, or null. */
    private static StickerView sticker(android.view.View view) {
        if (view instanceof StickerView && view.isShown() && ((StickerView) view).getDrawable() != null) {
            return (StickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            StickerView found = sticker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
