package jp.quatenex.line.barato.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDeliveryJobTest {

    /** Alice has gone to the home screen; Bob's messages reach her phone: stored, notified, counted on the badge. */
    @Test
    public void aMessageSentWhileTheAppIsInTheBackgroundIsStoredNotifiedAndCounted() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550102", "Bob");
        bob.addFriend(alice);
        run.host.run(Duration.ofSeconds(2));

        run.host.home();
        bob.send(alice, "Are you home yet?");
        run.until(() -> stored("Are you home yet?"));
        assertTrue(stored("Are you home yet?"));

        // the next message also comes as the server's push, as Google's push service hands it to the app: its
        // notification shows it, the badge counts both, and the chat it opens holds it
        bob.send(alice, "Shall I call?");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "MT").putExtra("m", "Shall I call?").putExtra("chatId", bob.mid)
                .putExtra("chatType", "1").putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-1"));
        Notification shown = notification(run, "Shall I call?");
        run.until(() -> badge() == 2);
        assertEquals(2, badge());
        run.host.deliver(shadowOf(shown.contentIntent).getSavedIntent(), Duration.ofSeconds(1));
        run.until(ChatHistoryActivity.class);
        run.until(() -> stored("Shall I call?"));
        assertTrue(stored("Shall I call?"));
    }

    private static boolean stored(String text) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("naver_line").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT * FROM chat_history", null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    if (text.equals(c.getString(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The count of the last badge update that the app broadcast. */
    private static int badge() {
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** The notification that shows the text, once one does. */
    private static Notification notification(JobRun run, String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        run.until(() -> shown(manager, text) != null);
        assertNotNull(run.host.screen(), shown(manager, text));
        return shown(manager, text);
    }

    private static Notification shown(NotificationManager manager, String text) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return notification;
            }
        }
        return null;
    }
}
