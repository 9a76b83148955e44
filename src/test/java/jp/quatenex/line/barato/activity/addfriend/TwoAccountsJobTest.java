package jp.quatenex.line.barato.activity.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Message3;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.ResultCallback5;

/**
 * A second account, registered with its PIN as the first, is found by its user ID through the
 * add-friend screens, added, and receives the message the first sends through the app's own talk client.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoAccountsJobTest {

    @Test
    public void aSecondAccountIsFoundByItsUserIdAddedAndGetsAMessage() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550111", "Alice");
        JobRun.User bob = JobRun.user("2025550122", "Bob");
        AccountServiceClient c = bob.talk();
        c.send_registerUserid(0, "bob_42");
        assertTrue(c.recv_registerUserid());

        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_useridsearch));
        assertEquals("User ID", String.valueOf(run.until(AddFriendByUserIdActivity.class).userIdInput.getHint()));
        run.type(R.id.input, "nobody_here");
        run.tap(R.id.search_button);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains(main.getString(R.string.add_not_found)));

        run.type(R.id.input, "Bob_42");
        run.tap(R.id.search_button);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains("  Bob\n"));
        run.tap(main.getString(R.string.find_friend_by_user_id_task_add_button));
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains(main.getString(R.string.addfriends_added)));
        c = JobRun.me().talk();
        c.send_getAllContactIds();
        assertEquals(java.util.Arrays.asList(bob.mid), c.recv_getAllContactIds());
        Message3 hello = new Message3();
        hello.to = bob.mid;
        hello.text = "Hello Bob";
        CountDownLatch sent = new CountDownLatch(1);
        AccountManager.getInstance().sendMessage(0, hello, null, new ResultCallback5() {
            public void onSuccess(Object result) {
                sent.countDown();
            }

            public void onError(Throwable error) {
                error.printStackTrace();
            }
        });
        assertTrue("not sent", sent.await(10, TimeUnit.SECONDS));
        boolean received = false;
        c = bob.talk();
        c.send_fetchOperations(0, 100, 0, 0);
        for (Operation op : c.recv_fetchOperations()) {
            received |= op.type == OperationType.RECEIVE_MESSAGE && "Hello Bob".equals(op.message.text)
                    && AccountManager.getProfile().getMid().equals(op.message.from);
        }
        assertTrue("Bob got no message", received);
    }
}
