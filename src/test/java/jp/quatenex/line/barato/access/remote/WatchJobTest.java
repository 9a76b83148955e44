package jp.quatenex.line.barato.access.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.Message3;

/**
 * A watch app binds LineAccessServiceForWatch with its CONNECT action and registers its callback; a friend's message
 * that the long poll brings to the phone reaches the watch; one that comes only as a push reaches it too and stays in
 * the push list it reads until the watch clears it; the watch answers, and the other account gets the answer through
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchJobTest {

    private final List<IBinder> bound = new ArrayList<IBinder>();

    /** The watch app's part: binds the service by the action given, the binder it got (null for none). */
    private IBinder bind(JobRun run, String action) {
        Context watch = RuntimeEnvironment.getApplication();
        bound.clear();
        watch.bindService(new Intent(action).setPackage(watch.getPackageName()), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound.add(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        run.host.run(Duration.ofMillis(500));
        return bound.isEmpty() ? null : bound.get(0);
    }

    @Test
    public void aWatchReadsTheNewMessageClearsThePushesAndSendsAReplyThatTheOtherSideGets() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550161", "Ann");
        String ann = AccountManager.getProfile().getMid();
        Peer ben = Peer.register("2025550162", "Ben");
        ben.addFriend(ann);
        // the app settles on the main tabs; at the home screen the long poll that is out still brings Ben's message
        run.host.run(Duration.ofSeconds(2));
        run.host.home();

        // an action other than CONNECT gets no binder
        assertNull(bind(run, "jp.quatenex.line.barato.access.remote.action.ON_EVENT"));
        LineAccessForWatch watch = (LineAccessForWatch) bind(run, "jp.quatenex.line.barato.access.remote.action.CONNECT")
                .queryLocalInterface("jp.quatenex.line.barato.access.remote.ILineAccessForWatch");
        WatchCallback callback = new WatchCallback();
        List<PushMessageForWatch> heard = callback.messages;
        watch.registerCallback(callback);
        assertTrue(watch.isPushEnabled());

        // at the home screen the long poll brings Ben's message, which the watch hears of
        ben.send(ann, "Lunch at noon?");
        run.until(() -> heard.size() == 1);
        assertTrue(String.valueOf(heard), heard.size() == 1 && heard.get(0).toString().contains("CONTENT=Lunch at noon?,"));

        // the connection breaks and the server fails the fetch: Ben's next message comes only as the server's push,
        // as Google's push service hands it to the app
        JobRun.server().refuse(ann, ErrorCode.INTERNAL_ERROR);
        JobRun.server().dropConnections();
        ben.send(ann, "Are you free?");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "MT").putExtra("m", "Are you free?").putExtra("chatId", ben.mid)
                .putExtra("chatType", "1").putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-1"));
        run.until(() -> heard.size() == 2);
        assertTrue(String.valueOf(heard), heard.size() == 2 && heard.get(1).toString().contains("CONTENT=Are you free?,"));
        assertEquals(1, watch.getPushCount());
        assertTrue(watch.getPushMessage(0).toString().contains("CONTENT=Are you free?,"));
        watch.clearPushMessages();
        run.until(() -> watch.getPushCount() == 0);
        assertEquals(0, watch.getPushCount());
        JobRun.server().refuse(ann, null);

        watch.login(ben.mid, "Yes, see you");
        run.until(() -> ben.box(ann).size() == 3);
        Message3 reply = ben.box(ann).get(2);
        assertEquals(ann, reply.from);
        assertEquals("Yes, see you", reply.text);
    }
}
