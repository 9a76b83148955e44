package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import jp.quatenex.grouphome.android.view.post.PostSingleImageView;
import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.StickerPickerDialog;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PostWriteJobTest {

    @Test
    public void aPostWrittenWithAPhotoIsReadBackOnTheTimeline() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550121", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550122", "Bob");
        // a photo the user took before, in the device's camera folder
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown(main.getString(R.string.mh_text_writepost));
        run.tap(main.getString(R.string.mh_text_writepost));
        PostWriteActivity write = run.until(PostWriteActivity.class);
        // nothing written yet: there is nothing to send
        assertFalse(write.headerRightButton.isEnabled());
        run.type(R.id.write_base_edit_text, "My first post");
        assertTrue(write.headerRightButton.isEnabled());

        // the photo, picked in the app's gallery, is uploaded to object storage
        run.tap(main.getString(R.string.image_attachment_section_icon_description));
        run.tap(R.id.video_attachment_open_video_gallery);
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(main.getString(R.string.gallery_attach));
        run.until(PostWriteActivity.class);
        assertEquals(1, write.getAttachmentCount());
        // the sticker picker opens on the stickers the user has: none yet, so it offers the shop
        run.tap(main.getString(R.string.sticker_attachment_section_icon_description));
        assertTrue(run.dialog() instanceof StickerPickerDialog);
        run.back();
        run.tap(write.headerRightButton);

        run.until(MainActivity.class);
        run.untilShown("My first post");
        ImageView photo = (ImageView) find(run.host.current().getWindow().getDecorView(), PostSingleImageView.class).findViewById(R.id.image);
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (photo.getDrawable() == null && System.nanoTime() < end) {
            run.host.run(Duration.ofMillis(200));
        }
        assertNotNull("the photo shows on the timeline", photo.getDrawable());
        // the friend's timeline has the post with its photo
        String timeline = JobRun.server().request(bob, "GET", "/mapi/v21/activities", new byte[0]);
        assertTrue(timeline, timeline.contains("\"text\":\"My first post\"") && timeline.contains("\"type\":\"PHOTO\"")
                && timeline.contains(AccountManager.getProfile().getMid()));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
