package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlayer;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AccountManager;
import unnamed.ContentType;
import unnamed.Message3;

/**
 * Send and play videos, save and view files in a chat: a video picked in the device's video picker (another app) is
 * uploaded to object storage, which sends it to the other account; the other account's video shows in the chat and
 * plays in the player; the other account's file is downloaded into the chat's folder, opened in a viewer and
 * forwarded to a third account (the one way the app sends a file: a new one from the device has no entry).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoInChatJobTest {

    @Test
    public void videosAreSentAndPlayedAndAFileIsSavedAndViewed() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550172", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Send me the video");
        Peer carol = Peer.register("2025550173", "Carol");
        carol.addFriend(alice);
        carol.send(alice, "Forward me Bob's notes");
        // two videos the user took before, in the device's movies folder: a long one and a short one
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        byte[] clip = "ftypmp42 a short clip of Alice".getBytes("UTF-8");
        Files.write(new File(movies, "a-long.mp4").toPath(), "ftypmp42 two minutes".getBytes("UTF-8"));
        Files.write(new File(movies, "b-short.mp4").toPath(), clip);
        Uri longOne = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1");
        Uri shortOne = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "2");
        decodes(longOne, 120000);
        decodes(shortOne, 5000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);

        // the plus button's menu, the video gallery: the device's picker; the two-minute video is too long to send
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_movie_gallery_label));
        Intent pick = run.host.handedOn.get(run.host.handedOn.size() - 1);
        assertEquals("video/*", pick.getType());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(longOne));
        // the phone is on its mobile network: the first video sent tells of it once, in words saying what OK does
        run.untilShown("You are not on Wi-Fi. Sending videos over the mobile network may use a lot of data. Tap OK to send.");
        run.dialogButton(R.string.dialog_ok);
        run.untilShown(main.getString(R.string.chat_history_attachment_handler_alert));
        run.dialogButton(R.string.confirm);
        run.host.run(Duration.ofSeconds(1));
        assertEquals(1, bob.box(alice).size());

        // the short one: Bob's box holds the video, and its file is the clip
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_movie_gallery_label));
        pick = run.host.handedOn.get(run.host.handedOn.size() - 1);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shortOne));
        run.until(() -> bob.box(alice).size() == 2);
        Message3 video = bob.box(alice).get(1);
        assertEquals(ContentType.VIDEO, video.contentType);
        assertArrayEquals(clip, bob.download(video.id));

        // Bob's video comes in: its row opens the player
        byte[] his = "ftypmp42 a clip of Bob".getBytes("UTF-8");
        Message3 sent = bob.sendFile(alice, "video", his, null);
        run.until(() -> thumbnails(run).size() == 2);
        run.tap(thumbnails(run).get(1));
        VideoPlayer player = run.until(VideoPlayer.class);
        assertEquals(sent.id, player.getIntent().getStringExtra("severId"));
        // the system makes the player's surface: the video's address comes from object storage and it plays
        SurfaceView surface = (SurfaceView) player.findViewById(R.id.full_video_surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        View loading = player.findViewById(R.id.lav_full_player_loading_layout);
        run.until(() -> !loading.isShown());
        assertFalse(loading.isShown());
        // played to its end, it shows its play picture, and a finger on it plays the video again
        ImageView play = (ImageView) player.findViewById(R.id.lav_full_player_play_button);
        run.until(play::isShown);
        assertNotNull("no play picture", play.getDrawable());
        JobRun.touch(play, 0.5, 0.5);
        run.until(() -> !loading.isShown());

        // the player closed with Back: in the chat a finger on the plus opens its menu, which Back closes
        run.back();
        run.until(ChatHistoryActivity.class);
        String gallery = main.getString(R.string.chat_option_menu_movie_gallery_label);
        assertFalse(run.host.screen().contains("  " + gallery + "\n"));
        JobRun.touch(run.view(R.id.chat_input_sticker), 0.5, 0.5);
        run.untilShown(gallery);
        run.back();

        // Bob's file comes in: its row shows its name and size; a tap downloads it, and the file menu opens it in a viewer
        // the device's type table knows text files
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        byte[] notes = "Bring a blanket and sandwiches".getBytes("UTF-8");
        Message3 file = bob.sendFile(alice, "file", notes, "picnic.txt");
        run.untilShown("picnic.txt");
        assertTrue(run.chatRows().toString(), run.chatRows().contains(main.getString(R.string.file_message_size_view, "30Bytes")));
        // and the day until which the server keeps it, a later one
        long kept = Long.parseLong((String) file.contentMetadata.get("FILE_EXPIRE_TIMESTAMP"));
        assertTrue(kept > System.currentTimeMillis());
        assertTrue(run.chatRows().toString(), run.chatRows().contains(main.getString(R.string.file_message_date_text,
                new SimpleDateFormat("yyyy.MM.dd").format(new Date(kept)))));
        run.tap("picnic.txt");
        run.tap(main.getString(R.string.chat_history_file_controller_text));
        Intent view = run.host.handedOn.get(run.host.handedOn.size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertArrayEquals(notes, Files.readAllBytes(new File(view.getData().getPath()).toPath()));

        // the file and Bob's text forwarded to Carol: the file's menu's forward item selects it, a finger his text,
        // the footer's button picks her chat
        run.longTap("picnic.txt");
        run.tap(main.getString(R.string.chat_history_action_handler_labels_3));
        run.touch("Send me the video");
        run.tap(main.getString(R.string.chat_history_footer_secondary_button) + " (2)");
        run.until(SelectChatInnerActivity.class);
        run.tap(main.getString(R.string.chats));
        run.tap("Carol");
        run.tap(R.id.selectbuddy_confirm_btn);
        run.until(ChatHistoryActivity.class);
        run.until(() -> carol.box(alice).size() == 3);
        Message3 forwarded = carol.box(alice).get(2);
        assertEquals("Send me the video", carol.box(alice).get(1).text);
        assertEquals(ContentType.FILE, forwarded.contentType);
        assertEquals("picnic.txt", forwarded.contentMetadata.get("FILE_NAME"));
        assertArrayEquals(notes, carol.download(forwarded.id));
    }

    /** The video thumbnails the chat's rows show, top to bottom: hers, then the received one. */
    private static List<View> thumbnails(JobRun run) {
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        List<View> found = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View thumbnail = list.getChildAt(i).findViewById(R.id.thumbnail);
            if (thumbnail != null && thumbnail.isShown()) {
                found.add(thumbnail);
            }
        }
        return found;
    }

    /** The device's decoder reads the video at the uri as an MP4 of the given length. */
    private static void decodes(Uri uri, long millis) {
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(millis));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
    }
}
