package jp.quatenex.line.barato.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountServiceClient;
import unnamed.Contact2;
import unnamed.Group;

@RunWith(RobolectricTestRunner.class)
public class GroupInvitationJobTest {

    /**
     * Bob invites Alice into two groups; she declines the first from its notification, and joins the second from
     * its notification's invitation screen.
     */
    @Test
    public void aUserDeclinesOneInvitationFromTheNotificationAndJoinsAnother() throws Exception {
        JobRun run = new JobRun();
        JobRun.User bob = JobRun.user("2025550102", "Bob");
        run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.User me = JobRun.me();
        bob.addFriend(me.mid);
        me.addFriend(bob.mid);

        Group climbing = createGroup(bob, "Climbing", me.mid);
        Notification invitation = notification(run);
        List<NotificationCompat.Action> actions = new NotificationCompat.WearableExtender(invitation).getActions();
        assertEquals(1, actions.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_reject_groupinvite), actions.get(0).title.toString());
        actions.get(0).actionIntent.send();
        run.host.run(Duration.ofSeconds(3));
        climbing = group(bob, climbing.id);
        assertTrue("declined", climbing.invitees.isEmpty());

        Group running = createGroup(bob, "Running", me.mid);
        notification(run).contentIntent.send();
        run.until(GroupAcceptActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap(RuntimeEnvironment.getApplication().getString(R.string.join));
        run.host.run(Duration.ofSeconds(3));
        running = group(bob, running.id);
        assertEquals(Arrays.asList(bob.mid, me.mid), mids(running.members));
        assertTrue(running.invitees.isEmpty());
    }

    /** Waits for the notification of an invitation that the app shows, takes it and clears it. */
    private static Notification notification(JobRun run) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            run.host.run(Duration.ofMillis(200));
        }
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        manager.cancelAll();
        return shown.get(0);
    }

    private static Group createGroup(JobRun.User user, String name, String invitee) throws Exception {
        AccountServiceClient talk = user.talk();
        talk.send_createGroup(0, name, Arrays.asList(invitee));
        return talk.recv_createGroup();
    }

    private static Group group(JobRun.User user, String id) throws Exception {
        AccountServiceClient talk = user.talk();
        talk.send_getGroup(id);
        return talk.recv_getGroup();
    }

    private static List<String> mids(List<?> contacts) {
        List<String> mids = new ArrayList<>();
        for (Object contact : contacts) {
            mids.add(((Contact2) contact).mid);
        }
        return mids;
    }
}
