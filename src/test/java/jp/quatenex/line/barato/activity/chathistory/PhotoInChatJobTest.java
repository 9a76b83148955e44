package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.imageio.ImageIO;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.ContentType;
import unnamed.Message3;

/** Send a photo in a chat: picked in the app's gallery, uploaded to object storage, which sends it; the other account downloads it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInChatJobTest {

    @Test
    public void aPhotoPickedInTheGalleryIsUploadedAndTheOtherAccountDownloadsIt() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550172", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Send me the photo");
        // a photo the user took before, in the device's camera folder: 96 by 96 pixels of blue
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        // the plus button's menu, Gallery: the camera folder, the photo, Attach
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_gallery_label));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(main.getString(R.string.gallery_attach));
        run.until(ChatHistoryActivity.class);

        // the upload sent the message: Bob's box holds an image, and its file is the photo
        run.until(() -> bob.box(alice).size() == 2);
        Message3 photo = bob.box(alice).get(1);
        assertEquals(ContentType.IMAGE, photo.contentType);
        BufferedImage got = ImageIO.read(new ByteArrayInputStream(bob.download(photo.id)));
        assertEquals(96, got.getWidth());
        assertEquals(96, got.getHeight());
        // sent as a JPEG: each colour as the photo's within a few steps
        int want = ImageIO.read(new File("stubs/host/data/images/blue.png")).getRGB(48, 48);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(want >> shift & 0xff, got.getRGB(48, 48) >> shift & 0xff, 4);
        }
    }
}
