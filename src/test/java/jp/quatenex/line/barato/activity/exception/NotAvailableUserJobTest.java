package jp.quatenex.line.barato.activity.exception;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.ErrorCode;

/**
 * The server answers that the user is not available (the stand-in's refusal, set by the test's own call) while the
 * screen is off: the app confirms it with another request, opens the not-available screen, and from then on sends
 * nothing: coming back to the app opens the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotAvailableUserJobTest {

    @Test
    public void aSuspendedUserSeesTheNotAvailableScreenAndTheAppStaysRefused() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550173", "Eve");
        String eve = AccountManager.getProfile().getMid();
        Peer fay = Peer.register("2025550174", "Fay");
        fay.addFriend(eve);

        run.host.screenOff();
        JobRun.server().refuse(eve, ErrorCode.NOT_AVAILABLE_USER);
        fay.send(eve, "Are you away?");
        run.until(NotAvailableUserActivity.class);
        run.untilShown(main.getString(R.string.authentication_failed_title_text));

        // back leaves the screen (it may have opened twice: the poll's refusal and the request that confirms it)
        for (int i = 0; i < 3 && run.host.current() instanceof NotAvailableUserActivity; i++) {
            run.back();
        }
        run.until(MainActivity.class);
        run.host.screenOff();
        run.host.screenOn(java.time.Duration.ofSeconds(1));
        run.until(NotAvailableUserActivity.class);
    }
}
