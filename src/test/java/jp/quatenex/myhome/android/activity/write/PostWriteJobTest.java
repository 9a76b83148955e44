package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import jp.quatenex.grouphome.android.view.post.PostMultiImageHorizontalView;
import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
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
    public void aPostWrittenWithTwoPhotosIsReadBackOnTheTimeline() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550121", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550122", "Bob");
        // two photos the user took before, in the device's camera folder
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());
        Files.copy(Paths.get("stubs/host/data/images/green.png"), new File(camera, "lake.png").toPath());

        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown(main.getString(R.string.mh_text_writepost));
        run.tap(main.getString(R.string.mh_text_writepost));
        PostWriteActivity write = run.until(PostWriteActivity.class);
        // nothing written yet: there is nothing to send
        assertFalse(write.headerRightButton.isEnabled());
        run.type(R.id.write_base_edit_text, "My first post");
        assertTrue(write.headerRightButton.isEnabled());
        // the sticker picker opens on the stickers the user has: none yet, so it offers the shop
        run.tap(main.getString(R.string.sticker_attachment_section_icon_description));
        assertTrue(run.dialog() instanceof StickerPickerDialog);
        run.back();

        // the photos, picked in the app's gallery, are uploaded to object storage; the post is sent at once, the second
        // upload maybe not done: the upload status screen then comes up, and finishes in its start if it is done by then
        // a finger low on the Photos button (the bar's second) opens its section; only its icon stays selected
        ViewGroup bar = (ViewGroup) run.view(R.id.write_base_attachment_container);
        JobRun.touch(bar.getChildAt(1), 0.5, 0.75);
        run.tap(R.id.video_attachment_open_video_gallery);
        assertTrue(bar.getChildAt(1).findViewById(R.id.post_music_card_status_icon).isSelected());
        assertFalse(bar.getChildAt(0).findViewById(R.id.post_music_card_status_icon).isSelected());
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        ViewGroup grid = JobRun.find(run.host.current().getWindow().getDecorView(), android.widget.GridView.class);
        run.until(() -> grid.getChildCount() == 2);
        run.tap(grid.getChildAt(0).findViewById(R.id.image_select_layout));
        run.tap(grid.getChildAt(1).findViewById(R.id.image_select_layout));
        run.tap(main.getString(R.string.gallery_attach));
        run.until(PostWriteActivity.class);
        assertEquals(2, write.getAttachmentCount());
        run.tap(write.headerRightButton);

        run.until(MainActivity.class);
        run.scrollTo("My first post");
        View photos = JobRun.find(run.host.current().getWindow().getDecorView(), PostMultiImageHorizontalView.class);
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (shownPhotos(photos) < 2 && System.nanoTime() < end) {
            run.host.run(Duration.ofMillis(200));
        }
        assertEquals("the photos show on the timeline", 2, shownPhotos(photos));
        // the friend's timeline has the post with its two photos
        String timeline = JobRun.server().request(bob, "GET", "/mapi/v21/activities", new byte[0]);
        assertTrue(timeline, timeline.contains("\"text\":\"My first post\"") && timeline.split("\"type\":\"PHOTO\"").length == 3
                && timeline.contains(AccountManager.getProfile().getMid()));
        // the friend loads each photo by the id that the post gives it: the pictures that were picked
        Peer friend = Peer.register("2025550122", "Bob");
        java.util.Set<Integer> colours = new java.util.HashSet<Integer>();
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"objectId\":\"([^\"]+)\"").matcher(timeline);
        while (id.find()) {
            colours.add(centre(friend.download("myhome/h", id.group(1))));
        }
        assertEquals(timeline, new java.util.HashSet<Integer>(java.util.Arrays.asList(centre(Files.readAllBytes(Paths.get(
                "stubs/host/data/images/blue.png"))), centre(Files.readAllBytes(Paths.get("stubs/host/data/images/green.png"))))), colours);
    }

    /** Which part of the colour in the middle of a picture is the strongest: 0 red, 1 green, 2 blue (as a JPEG keeps it). */
    private static int centre(byte[] picture) throws Exception {
        java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        int red = rgb >> 16 & 0xff, green = rgb >> 8 & 0xff, blue = rgb & 0xff;
        return blue > green && blue > red ? 2 : green > red ? 1 : 0;
    }

    private static int shownPhotos(View view) {
        int count = view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownPhotos(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
