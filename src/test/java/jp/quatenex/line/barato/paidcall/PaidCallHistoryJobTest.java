package jp.quatenex.line.barato.paidcall;

import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class PaidCallHistoryJobTest {

    @Test
    public void aPaidCallJustMadeIsListedInTheCallHistory() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.server().setRate("US", "1", 5);
        JobRun.server().setCallCredit(AccountManager.getProfile().getMid(), 100);
        PaidCallJobTest.openKeypad(run);
        PaidCallJobTest.dial(run, "2025550199");
        run.tap(RuntimeEnvironment.getApplication().getString(R.string.call_keypad_call));
        run.until(PaidCallActivity.class);
        // the other side picks up after a second; the call runs two more, and this side hangs up
        run.host.run(Duration.ofMillis(2500));
        assertTrue(run.host.screen(), run.host.screen().matches("(?s).*\n  0:0\\d\n.*"));
        run.tap(R.id.call_end_text);
        run.until(PaidCallMainActivity.class);
        run.tap(R.id.history_layout);
        run.untilShown("2025550199");
    }
}
