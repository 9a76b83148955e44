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

        // back leaves the screen, pressed as long as it is on top (it may open twice or more, a copy a little later:
        // the poll's refusal and the request that confirms it)
        run.until(() -> {
            if (run.host.current() instanceof NotAvailableUserActivity) {
                run.back();
            }
            return run.host.current() instanceof MainActivity;
        });
        run.until(MainActivity.class);
        run.host.screenOff();
        run.host.screenOn(java.time.Duration.ofSeconds(1));
        run.until(NotAvailableUserActivity.class);
    }
}
