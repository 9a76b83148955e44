package jp.quatenex.line.barato.activity.exception;

import static org.junit.Assert.assertSame;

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
 * The server refuses the account while the phone's screen is off (the stand-in answers every call of the account with the error
 * that the test's own call set; a friend's message wakes the app's long poll): an app too old for the server opens the
 * update notice, which lets the user back once the server serves it again; a device that is no longer allowed opens
 * the not-authorised screen, which the back key does not leave.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockingConditionsJobTest {

    @Test
    public void theServersRefusalsOpenTheUpdateNoticeAndTheUnauthorisedDeviceScreen() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Cleo");
        String cleo = AccountManager.getProfile().getMid();
        Peer dan = Peer.register("2025550172", "Dan");
        dan.addFriend(cleo);

        run.host.screenOff();
        JobRun.server().refuse(cleo, ErrorCode.INCOMPATIBLE_APP_VERSION);
        dan.send(cleo, "Still there?");
        run.until(VersionUpNoticeActivity.class);
        JobRun.server().refuse(cleo, null);
        run.back();
        run.until(MainActivity.class);

        run.host.screenOff();
        JobRun.server().refuse(cleo, ErrorCode.NOT_AUTHORIZED_DEVICE);
        dan.send(cleo, "Hello?");
        NotAuthorizedDeviceActivity unauthorised = run.until(NotAuthorizedDeviceActivity.class);
        run.untilShown(main.getString(R.string.not_authorized_device_title_text));
        run.back();
        assertSame(unauthorised, run.host.current());
    }
}
