package jp.quatenex.line.barato.activity.multidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

/**
 * A desktop asks to sign in to the account: the user opens its login link (line://au/desktop/ and the desktop's
 * session), types the PIN that the desktop shows, and the stand-in signs the desktop in; a wrong PIN is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopLoginJobTest {

    @Test
    public void aDesktopLoginIsApprovedWithThePinItShows() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550155", "Erin");
        String session = JobRun.server().startDesktopLogin("Office PC");
        String pin = JobRun.printed("Office PC shows login PIN (\\d+)");
        // the link, as the browser or the QR reader hands it on
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("line://au/desktop/" + session)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        DesktopLoginActivity screen = run.until(DesktopLoginActivity.class);
        assertEquals("PIN code", String.valueOf(screen.verifierInput.getHint()));

        run.type(R.id.desktop_login_verifier_input, pin.equals("0000") ? "1111" : "0000");
        run.tap(R.id.desktop_login_submit_button);
        run.host.run(Duration.ofMillis(500));
        assertTrue(run.host.screen(), run.host.screen().contains(screen.getString(R.string.pin_math_datail)));
        assertNull(JobRun.printed("Desktop Office PC signed in to (\\w+)"));
        run.dialogButton(R.string.confirm);
        assertEquals("", screen.verifierInput.getText().toString());

        run.type(R.id.desktop_login_verifier_input, pin);
        run.tap(R.id.desktop_login_submit_button);
        run.host.run(Duration.ofMillis(500));
        assertTrue(run.host.screen(), run.host.screen().contains(screen.getString(R.string.pin_connected)));
        assertEquals(AccountManager.getProfile().getMid(), JobRun.printed("Desktop Office PC signed in to (\\w+)"));
    }
}
