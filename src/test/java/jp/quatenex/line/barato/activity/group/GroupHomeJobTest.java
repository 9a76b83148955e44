package jp.quatenex.line.barato.activity.group;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.myhome.android.activity.myhome.MyHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountServiceClient;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.Group;
import unnamed.MembershipQuery;

@RunWith(RobolectricTestRunner.class)
public class GroupHomeJobTest {

    /**
     * Bob invites Alice into "Hiking"; she joins on another device of hers, and the app, told so, lists the group:
     * from the friend list its profile opens the group's home.
     */
    @Test
    public void aGroupJoinedOnAnotherDeviceOpensItsHome() throws Exception {
        JobRun run = new JobRun();
        JobRun.User bob = JobRun.user("2025550102", "Bob");
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.User me = JobRun.me();
        bob.addFriend(me.mid);
        me.addFriend(bob.mid);
        AccountServiceClient talk = bob.talk();
        talk.send_createGroup(0, "Hiking", Arrays.asList(me.mid));
        Group group = talk.recv_createGroup();
        talk = me.talk();
        talk.send_acceptGroupInvitation(0, group.id);
        talk.recv_acceptGroupInvitation();
        for (int i = 0; i < 20 && !MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN), group.id, me.mid); i++) {
            run.host.run(Duration.ofSeconds(1));
        }
        assertTrue("the app knows that its user joined", MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN), group.id, me.mid));

        // the friend list shows what changed when the user comes back to it
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(((ViewGroup) main.findViewById(R.id.main_header)).getChildAt(0));
        run.until(AddfriendActivity.class);
        run.back();
        run.until(MainActivity.class);
        run.tap("Hiking");
        run.tap(main.getString(R.string.header_grouppost));
        run.until(GroupHomeActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Group members");
        // her own cell is named as the others are, not by her mid
        run.untilShown("Alice");
        assertFalse(run.host.screen(), run.host.screen().contains(me.mid));
        // a tap on his cell, where his name shows, opens his home
        run.tap("Bob");
        run.until(MyHomeActivity.class);
    }
}
