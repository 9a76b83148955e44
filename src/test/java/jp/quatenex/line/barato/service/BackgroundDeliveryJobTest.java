package jp.quatenex.line.barato.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.alarm.AlarmType;
import jp.quatenex.line.barato.alarm.LineAlarmReceiver;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AccountManager;
import unnamed.CallState;
import unnamed.ErrorCode;
import unnamed.PushType;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDeliveryJobTest {

    /**
     * Alice has gone to the home screen; Bob's messages reach her phone: stored, notified, counted on the badge; a
     * fetch that the server failed starts again on its alarm, on the network's return and on a push; his call rings.
     */
    @Test
    public void aMessageSentWhileTheAppIsInTheBackgroundIsStoredNotifiedAndCounted() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550102", "Bob");
        bob.addFriend(alice);
        run.host.run(Duration.ofSeconds(2));

        // at the home screen the app's process is no longer in front: the long poll that is out brings Bob's message,
        // stored, notified and counted on the badge
        run.host.home();
        bob.send(alice, "Are you home yet?");
        run.until(() -> stored("Are you home yet?"));
        assertTrue(stored("Are you home yet?"));
        notification(run, "Are you home yet?");
        run.until(() -> badge() == 1);
        assertEquals(1, badge());
        // the app keeps polling in the background: the next two come the same way, each stored and notified
        for (String text : new String[] { "I'm on the way", "Ten minutes" }) {
            bob.send(alice, text);
            run.until(() -> stored(text));
            assertTrue(stored(text));
            notification(run, text);
        }

        // the next message comes as the server's push, as Google's push service hands it to the app: its
        // notification shows it, and the chat it opens holds it
        bob.send(alice, "Shall I call?");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "MT").putExtra("m", "Shall I call?").putExtra("chatId", bob.mid)
                .putExtra("chatType", "1").putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-1"));
        Notification shown = notification(run, "Shall I call?");
        run.host.deliver(shadowOf(shown.contentIntent).getSavedIntent(), Duration.ofSeconds(1));
        run.until(ChatHistoryActivity.class);
        run.until(() -> stored("Shall I call?"));
        assertTrue(stored("Shall I call?"));

        // with that push read, Alice leaves the chat for the home screen; Carol's message comes by the fetch alone: once
        // the app has done with it, its notification tells her message, not Bob's pushed one, and opens her chat
        Peer carol = Peer.register("2025550103", "Carol");
        carol.addFriend(alice);
        run.back();
        run.until(MainActivity.class);
        run.host.home();
        carol.send(alice, "Upstairs, second door");
        run.until(() -> stored("Upstairs, second door"));
        run.host.run(Duration.ofSeconds(2));
        Notification fetched = notification(run, "Upstairs, second door");
        run.host.deliver(shadowOf(fetched.contentIntent).getSavedIntent(), Duration.ofSeconds(1));
        run.until(() -> carol.mid.equals(ChatHistoryManager.getChatId()));
        assertEquals(carol.mid, ChatHistoryManager.getChatId());

        // on the chat list, the server fails the fetch: it stops and waits for its alarm; what Bob sends meanwhile
        // stays on the server until the system fires that alarm (LineAlarmReceiver)
        run.back();
        run.until(MainActivity.class);
        List<Intent> stoppedWords = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stoppedWords.add(intent);
            }
        }, new IntentFilter("jp.quatenex.line.barato.common.STOPED_LEGY"));
        stopFetch(run, bob, alice, "Still there?");
        // the failed fetch sends the word that the long poll stopped, the action StoppedLegyReceiver is registered for
        assertFalse(stoppedWords.isEmpty());
        alarms().fireAlarm(fetchAlarm());
        run.until(() -> stored("Still there?"));
        assertTrue(stored("Still there?"));

        // stopped again: the network coming back (the system's connectivity broadcast) fetches at once
        stopFetch(run, bob, alice, "Call me back");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        run.until(() -> stored("Call me back"));
        assertTrue(stored("Call me back"));

        // stopped again: the NNI push service hands the app the server's push, which shows it and wakes the fetch
        stopFetch(run, bob, alice, "Dinner at eight");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("jp.quatenex.android.npush.intent.NOTIFICATION_RECEIVE")
                .putExtra("message", new JSONObject().put("k", "MT").put("m", "Dinner at eight").put("chatId", bob.mid)
                .put("chatType", "1").put("ts", Long.toString(System.currentTimeMillis())).put("r", "push-2").toString()));
        notification(run, "Dinner at eight");
        run.until(() -> stored("Dinner at eight"));
        assertTrue(stored("Dinner at eight"));

        // at the home screen Bob calls; the server's push of the call (its key, the relay's host and port) brings up
        // the incoming call's screen, and Alice declines
        run.host.home();
        String key = JobRun.server().callFrom(bob.mid, alice, PushType.VOIP_VOICE);
        String relay = JobRun.server().getHost();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "CA").putExtra("chatId", bob.mid).putExtra("callId", key)
                .putExtra("callKey", relay.substring(0, relay.lastIndexOf(':')))
                .putExtra("callType", relay.substring(relay.lastIndexOf(':') + 1)).putExtra("extraFlag", "S")
                .putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-3"));
        run.until(FreeCallActivity.class);
        run.untilShown(RuntimeEnvironment.getApplication().getString(R.string.voip_msg_incoming));
        run.tap(R.id.voipcall_reject);
        run.until(() -> !(run.host.current() instanceof FreeCallActivity));
        assertFalse(CallState.isInCall());

    }

    /**
     * The server fails for a while (its connections break, it answers Alice's calls with an internal error): the fetch
     * fails and waits for its alarm. Bob's message sent then is not fetched, not even once the server answers again.
     */
    private static void stopFetch(JobRun run, Peer bob, String alice, String text) throws Exception {
        JobRun.server().refuse(alice, ErrorCode.INTERNAL_ERROR);
        JobRun.server().dropConnections();
        run.until(() -> fetchAlarm() != null);
        assertNotNull(fetchAlarm());
        bob.send(alice, text);
        JobRun.server().refuse(alice, null);
        run.host.run(Duration.ofSeconds(2));
        assertFalse(stored(text));
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The alarm that the app set for its next fetch, or null. */
    private static ShadowAlarmManager.ScheduledAlarm fetchAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (new ComponentName(RuntimeEnvironment.getApplication(), LineAlarmReceiver.class).equals(intent.getComponent())
                    && intent.getIntExtra("t", -1) == AlarmType.FETCH_OP_SCHEDULER.ordinal()) {
                return alarm;
            }
        }
        return null;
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
        // a copy: app threads may still be sending
        for (Intent sent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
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
