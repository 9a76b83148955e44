package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AccountManager;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.VoiceFileManager;

/** Record and play voice messages: a recording held on the Voice panel reaches the other account, whose voice message plays in the chat. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageJobTest {

    @Test
    public void aRecordedVoiceMessageIsSentAndAReceivedOneIsPlayed() throws Exception {
        JobRun run = new JobRun();
        // the device's decoder: every clip plays for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550172", "Bob");
        bob.addFriend(alice);
        bob.send(alice, "Say something");

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        // the plus button's menu, Voice: the record panel
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_voice_label));
        View record = run.view(R.id.chatroom_voice_record_button);

        // a tap shorter than a second records nothing to send: the panel says it was too short
        press(record, MotionEvent.ACTION_DOWN);
        run.host.run(Duration.ofMillis(500));
        press(record, MotionEvent.ACTION_UP);
        run.untilShown(main.getString(R.string.chat_rec_short));
        run.host.run(Duration.ofSeconds(1));
        assertEquals(1, bob.box(alice).size());

        // held for two seconds while the microphone gives its sound, then let go on the button
        byte[] sound = "#!AMR\n voice of Alice".getBytes("UTF-8");
        press(record, MotionEvent.ACTION_DOWN);
        run.host.run(Duration.ofMillis(300));
        try (FileOutputStream microphone = new FileOutputStream(VoiceFileManager.getTempVoicePath())) {
            microphone.write(sound);
        }
        run.host.run(Duration.ofSeconds(2));
        press(record, MotionEvent.ACTION_UP);

        // Bob's box holds the voice message, its length, and its sound on object storage
        run.until(() -> bob.box(alice).size() == 2);
        Message3 voice = bob.box(alice).get(1);
        assertEquals(ContentType.AUDIO, voice.contentType);
        long length = Long.parseLong(String.valueOf(voice.contentMetadata.get("AUDLEN")));
        assertTrue(String.valueOf(length), length >= 2000 && length < 5000);
        assertArrayEquals(sound, bob.download(voice.id));

        // Bob's voice message comes in as the chat's last row, where the list stands (on a phone, over the Voice panel,
        // the list has room for that row only), and its row plays it from object storage
        android.widget.ListView list = (android.widget.ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        int rows = list.getCount();
        bob.sendFile(alice, "audio", "#!AMR\n voice of Bob".getBytes("UTF-8"), null);
        run.until(() -> list.getCount() > rows && voiceRow(list, list.getCount() - 1) != null);
        int his = list.getCount() - 1;
        // her row shows her two seconds
        assertTrue(run.chatRows().toString(), run.chatRows().contains("02"));
        // his plays for ten seconds from its start; his row, drawn again while it plays, shows the seconds played (not the ten left)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        run.tap(voiceRow(list, his));
        run.until(() -> VoicePlayer.getInstance().isPlaying());
        bob.send(alice, "Did you hear it?");
        run.untilShown("Did you hear it?");
        // the list scrolled back to his row, as the user does
        list.setSelection(his);
        run.host.run(Duration.ofMillis(100));
        TextView seconds = (TextView) ((View) voiceRow(list, his).getParent()).findViewById(R.id.voice_msg_secondary_text);
        assertTrue(seconds.getText().toString(), Integer.parseInt(seconds.getText().toString()) < 5);
    }

    /** The view that plays the voice message of the chat's row at the position, where the list shows that row; else null. */
    private static View voiceRow(android.widget.ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row == null ? null : row.findViewById(R.id.voice_msg_content_view);
    }

    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
