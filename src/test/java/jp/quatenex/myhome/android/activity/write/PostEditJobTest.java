package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.activity.timeline.TimelineJobTest;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostEditJobTest {

    @Test
    public void myPostIsEditedAndDeletedAndAFriendsPostShared() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550151", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550152", "Bob");
        JobRun.server().addFriend(alice, "2025550153", "Carol");
        TimelineJobTest.post(bob, "Bob has news");
        TimelineJobTest.post(alice, "Draft of mine");

        // my post, opened from the timeline: its menu edits it
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.tap("Draft of mine");
        PostEndActivity end = run.until(PostEndActivity.class);
        run.tap(((Header) end.findViewById(R.id.post_end_header)).getRightButton());
        run.tap(main.getString(R.string.post_end_menu_controller_edit_item));
        PostEditActivity edit = run.until(PostEditActivity.class);
        // the text unchanged: there is nothing to send
        assertFalse(edit.headerRightButton.isEnabled());
        run.type(R.id.write_base_edit_text, "Final words of mine");
        run.tap(edit.headerRightButton);
        run.until(PostEndActivity.class);
        run.untilShown("Final words of mine");
        assertTrue(posts(bob, alice), posts(bob, alice).contains("\"text\":\"Final words of mine\""));

        // and deletes it, once confirmed
        run.tap(((Header) end.findViewById(R.id.post_end_header)).getRightButton());
        run.tap(main.getString(R.string.post_end_menu_controller_delete_item));
        run.dialogButton(R.string.post_end_menu_click_listener_ok);
        run.until(MainActivity.class);
        run.until(() -> !posts(bob, alice).contains("Final words of mine"));
        assertFalse(posts(bob, alice), posts(bob, alice).contains("Final words of mine"));

        // Bob's post sent to two chats: a prompt asks first, and its OK sends it to both
        run.longTap("Bob");
        run.tap(main.getString(R.string.myhome_share_others));
        run.until(SelectChatInnerActivity.class);
        run.tap("Bob");
        run.tap("Carol");
        run.touch(main.getString(R.string.confirm) + " (2)");
        run.dialogButton(R.string.ok);
        run.until(() -> posts(bob, bob).contains("\"toTalk\":2"));
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));

        // Bob's post, pressed and held on the timeline, is shared onto mine with a word of mine
        run.longTap("Bob");
        run.tap(main.getString(R.string.myhome_share_timeline));
        PostShareActivity share = run.until(PostShareActivity.class);
        run.type(R.id.write_base_edit_text, "Look at this");
        run.tap(share.headerRightButton);
        // the new post opens, Bob's inside it
        run.until(PostEndActivity.class);
        run.untilShown("Look at this");
        run.untilShown("Bob has news");
        run.until(() -> posts(bob, alice).contains("Look at this"));
        assertTrue(posts(bob, alice), posts(bob, alice).contains("\"text\":\"Look at this\"")
                && posts(bob, alice).contains("\"text\":\"Bob has news\""));
        assertTrue(posts(bob, bob), posts(bob, bob).contains("\"toPost\":1"));
    }

    /** The posts of a home as the account reads them on the stand-in. */
    private static String posts(String reader, String home) {
        try {
            return JobRun.server().request(reader, "GET", "/api/v21/post/list.json?homeId=" + home, new byte[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
