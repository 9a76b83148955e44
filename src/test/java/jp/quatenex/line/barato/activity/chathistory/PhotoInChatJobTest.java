package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import jp.quatenex.gallery.android.activity.ChatPhotoDetailActivity;
import jp.quatenex.gallery.android.activity.FolderActivity;
import jp.quatenex.gallery.android.fragment.AlbumFragment;
import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;
import unnamed.ChatBo;
import unnamed.ContentType;
import unnamed.ErrorCode;
import unnamed.Message3;

/**
 * Send, view and save photos in a chat: a photo picked in the app's gallery is uploaded to object storage, which
 * sends it, and the other account downloads it; the other account's photo shows in the chat, opens in the photo
 * viewer and is saved to the device's pictures; a photo whose upload failed is offered again and resent.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInChatJobTest {

    @Test
    public void photosAreSentDownloadedViewedAndSaved() throws Exception {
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
        // the plus button's menu, Gallery: the camera folder; Attach with no photo picked attaches nothing
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_gallery_label));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(main.getString(R.string.gallery_attach));
        run.until(FolderActivity.class);
        // the photo picked, Attach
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
        // her row shows the photo
        run.until(() -> photos(run).size() == 1);
        assertEquals(1, photos(run).size());
        // its thumbnail comes down: the picture shows the photo's 96 by 96 pixels, its placeholder balloon is gone
        run.until(() -> thumbnail(photos(run).get(0)).equals("96x96, balloon gone"));
        assertEquals("96x96, balloon gone", thumbnail(photos(run).get(0)));
        // her row holds the message's server id, so her own photo opens in the photo viewer
        run.until(() -> ChatBo.findMessageByServerId(photo.id) != null);
        assertEquals(ContentType.IMAGE, ChatBo.findMessageByServerId(photo.id).getContentType());
        run.until(() -> photos(run).get(0).hasOnClickListeners());
        // a finger on the photo near its top, where the user has it whole in view
        run.until(() -> whole(run, photos(run).get(0)));
        JobRun.touch(photos(run).get(0), 0.5, 0.1);
        run.until(ChatPhotoDetailActivity.class);
        // the viewer's page count: "1", "/", "1"
        run.untilShown("/");
        run.untilShown("1");
        run.back();
        run.until(ChatHistoryActivity.class);

        // Bob's photo comes in as the chat's last row (on a phone the list has room for that row only; where the list
        // keeps its place, the user scrolls to the end): its row opens it in the photo viewer, which downloads it, and
        // Save keeps it
        byte[] red = Files.readAllBytes(Paths.get("stubs/host/data/images/red.png"));
        int rows = list(run).getCount();
        Message3 his = bob.sendFile(alice, "image", red, null);
        View[] last = new View[1];
        run.until(() -> list(run).getCount() > rows);
        run.until(() -> (last[0] = lastPhoto(run)) != null ? whole(run, last[0]) : scrollToEnd(list(run)));
        run.until(() -> thumbnail(lastPhoto(run)).equals("96x96, balloon gone"));
        assertEquals("96x96, balloon gone", thumbnail(lastPhoto(run)));
        assertTrue(last[0].hasOnClickListeners());
        JobRun.touch(last[0], 0.5, 0.9);
        ChatPhotoDetailActivity detail = run.until(ChatPhotoDetailActivity.class);
        // the second of the chat's two photos: "2", "/", "2"
        run.untilShown("2");
        // Save takes taps once the photo has come down
        run.until(() -> ((AlbumFragment) detail.getCurrentItemView()).isLoadFinished());
        run.tap(main.getString(R.string.gallery_save));
        run.until(() -> main.getString(R.string.gallery_image_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.gallery_image_saved), ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), his.id + ".jpg");
        assertArrayEquals(red, Files.readAllBytes(saved.toPath()));
        // his 100x60 photo, the chat's third: the viewer opens on it (a page past the two the pager makes first),
        // shows it, and Save keeps it
        run.back();
        run.until(ChatHistoryActivity.class);
        ByteArrayOutputStream wide = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB), "png", wide);
        int before = list(run).getCount();
        Message3 wideOne = bob.sendFile(alice, "image", wide.toByteArray(), null);
        run.until(() -> list(run).getCount() > before && lastPhoto(run) != null);
        run.tap(lastPhoto(run));
        ChatPhotoDetailActivity viewer = run.until(ChatPhotoDetailActivity.class);
        run.untilShown("3");
        run.until(() -> ((AlbumFragment) viewer.getCurrentItemView()).isLoadFinished());
        assertEquals(AlbumFragment.STATE_LOADED, ((AlbumFragment) viewer.getCurrentItemView()).getLoadState());
        View page = ((AlbumFragment) viewer.getCurrentItemView()).getView();
        Bitmap shown = ((BitmapDrawable) ((ImageView) ((ViewGroup) page).getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(60, shown.getHeight());
        run.tap(main.getString(R.string.gallery_save));
        File wideSaved = new File(saved.getParentFile(), wideOne.id + ".jpg");
        run.until(() -> wideSaved.length() == wide.size());
        assertArrayEquals(wide.toByteArray(), Files.readAllBytes(wideSaved.toPath()));

        // while the server fails her calls, a photo's upload fails: her row offers to send it again, Bob gets nothing
        run.back();
        run.until(ChatHistoryActivity.class);
        JobRun.server().refuse(alice, ErrorCode.INTERNAL_ERROR);
        attachPhoto(run);
        run.until(() -> !shown(run, R.id.chathistory_resend).isEmpty());
        assertEquals(1, shown(run, R.id.chathistory_resend).size());
        assertEquals(4, bob.box(alice).size());
        // the server answers again: Resend sends the photo
        JobRun.server().refuse(alice, null);
        run.tap(shown(run, R.id.chathistory_resend).get(0));
        run.dialogButton(R.string.dialog_controller_text_2);
        run.until(() -> bob.box(alice).size() == 5);
        assertEquals(ContentType.IMAGE, bob.box(alice).get(4).contentType);
    }

    /** In the chat: plus > Gallery > DCIM, its photo picked and attached; back in the chat. */
    static void attachPhoto(JobRun run) {
        // the plus menu lies over the chat's rows, which keep their room, so the photo's row comes in where the list stands
        int room = list(run).getHeight();
        run.tap(R.id.chat_input_sticker);
        assertEquals(room, list(run).getHeight());
        run.tap(run.host.current().getString(R.string.chat_option_menu_gallery_label));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(run.host.current().getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(run.host.current().getString(R.string.gallery_attach));
        run.until(ChatHistoryActivity.class);
    }

    /** The photos that the chat's rows show, top to bottom. */
    static List<View> photos(JobRun run) {
        List<View> found = shown(run, R.id.image_message_image_view, R.id.image_message_image_view_2);
        found.removeIf(view -> ((ImageView) view).getDrawable() == null);
        return found;
    }

    /** The size of the picture the photo's row shows, and whether the row's placeholder balloon is gone. */
    static String thumbnail(View photo) {
        Drawable shown = ((ImageView) photo).getDrawable();
        int balloon = photo.getId() == R.id.image_message_image_view ? R.id.image_message_balloon_view
                : R.id.image_message_balloon_view_2;
        boolean gone = ((View) photo.getParent()).findViewById(balloon).getVisibility() == View.GONE;
        return shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight() + (gone ? ", balloon gone" : ", balloon shown");
    }

    /** The user's scroll to the list's last row; false, so that a wait goes on. */
    private static boolean scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        return false;
    }

    /** Whether the photo shows whole in the window, where a finger reaches each part; else the user scrolls to the end. */
    static boolean whole(JobRun run, View photo) {
        Rect seen = new Rect();
        return photo.getGlobalVisibleRect(seen) && seen.height() == photo.getHeight() || scrollToEnd(list(run));
    }

    /** The photo of the chat's last row, where the list shows that row; else null. */
    private static View lastPhoto(JobRun run) {
        ListView list = list(run);
        View row = list.getChildAt(list.getCount() - 1 - list.getFirstVisiblePosition());
        List<View> found = new ArrayList<View>();
        if (row != null) {
            shown(row, new int[] {R.id.image_message_image_view, R.id.image_message_image_view_2}, found);
        }
        found.removeIf(view -> ((ImageView) view).getDrawable() == null);
        return found.isEmpty() ? null : found.get(0);
    }

    private static ListView list(JobRun run) {
        return (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
    }

    /** The views of the chat's rows with one of the ids that show, top to bottom. */
    private static List<View> shown(JobRun run, int... ids) {
        List<View> found = new ArrayList<View>();
        shown(run.view(R.id.chathistory_contents), ids, found);
        return found;
    }

    private static void shown(View view, int[] ids, List<View> found) {
        for (int id : ids) {
            if (view.getId() == id && view.isShown()) {
                found.add(view);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), ids, found);
        }
    }
}
