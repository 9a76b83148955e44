package jp.quatenex.myhome.android.activity.myhome;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.timeline.TimelineJobTest;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class MyHomeJobTest {

    @Test
    public void aFriendsNameOnHisPostOpensHisHomeAndMyProfileOpensMine() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550141", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550142", "Bob");
        // Bob's app sets his cover photo and posts twice
        JobRun.server().request(bob, "POST", "/myhome/h/upload.nhn?oid=bobcover&type=image",
                Files.readAllBytes(Paths.get("stubs/host/data/images/blue.png")));
        JobRun.server().request(bob, "GET", "/api/v21/home/updateCover.json?coverImageId=bobcover", new byte[0]);
        TimelineJobTest.post(bob, "Bob on his way");
        TimelineJobTest.post(bob, "Bob at home");

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown("Bob at home");
        run.tap("Bob");
        run.tap(R.id.profile_user_home_button);
        MyHomeActivity home = run.until(MyHomeActivity.class);
        // his cover photo, his name, his posts
        run.until(() -> home.listView.getCoverView().getDrawable() != null);
        assertNotNull("the cover shows", home.listView.getCoverView().getDrawable());
        run.untilShown("Bob");
        run.scrollTo("Bob at home");
        run.scrollTo("Bob on his way");

        // my own home, from my profile in Friends: its write button posts onto it
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap("Alice");
        run.tap(main.getString(R.string.title_myhome));
        MyHomeActivity mine = run.until(MyHomeActivity.class);
        // a tap on my own cover offers a new cover photo, from the camera or the gallery
        run.tap(mine.listView.getCoverView());
        run.untilShown(main.getString(R.string.photo_picker_text_2));
        run.back();
        run.tap(R.id.write_btn);
        PostWriteActivity write = run.until(PostWriteActivity.class);
        run.type(R.id.write_base_edit_text, "Alice at home");
        run.tap(((Header) write.findViewById(R.id.header)).getRightButton());
        run.until(MyHomeActivity.class);
        run.scrollTo("Alice at home");
        assertTrue(JobRun.server().request(bob, "GET", "/api/v21/post/list.json?homeId=" + AccountManager.getProfile().getMid(),
                new byte[0]).contains("\"text\":\"Alice at home\""));
    }
}
