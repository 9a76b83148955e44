package jp.quatenex.line.barato.common.passlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.PushType;

@RunWith(RobolectricTestRunner.class)
public class PassLockJobTest {

    private static final int[] DIGITS = {R.id.passcode_btn0, R.id.passcode_btn1, R.id.passcode_btn2, R.id.passcode_btn3,
            R.id.passcode_btn4, R.id.passcode_btn5, R.id.passcode_btn6, R.id.passcode_btn7, R.id.passcode_btn8,
            R.id.passcode_btn9};

    @Test
    public void aCodeSetInPrivacyIsAskedForAfterTheScreenWasOffAWrongOneIsRefusedAndTheCodeIsChangedAndRemoved() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Pia");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_privacy_button));
        String lockSwitch = main.getString(R.string.privacy_settings_passcode_lock_button);
        run.untilShown(lockSwitch);

        // set: the code, then the same code again
        run.tap(lockSwitch);
        run.until(RegistPassActivity.class);
        enter(run, "1234");
        enter(run, "1234");
        SettingsBaseFragmentActivity privacy = run.until(SettingsBaseFragmentActivity.class);
        assertTrue(PassLockManager.getInstance().isEnabled());

        // the screen goes off; back in the app, the code is asked for, a wrong one is refused
        run.host.screenOff();
        run.host.screenOn(Duration.ofMillis(500));
        InputPassActivity lock = run.until(InputPassActivity.class);
        enter(run, "9999");
        assertSame(lock, run.host.current());
        assertEquals(main.getString(R.string.settings_passcode_reinput_desc),
                ((TextView) lock.findViewById(R.id.passcode_desc)).getText().toString());
        enter(run, "1234");
        assertSame(privacy, run.until(SettingsBaseFragmentActivity.class));

        // change: the old code, then the new one twice; the new one opens the lock
        run.tap(main.getString(R.string.privacy_settings_change_passcode_button_2));
        run.until(RegistPassActivity.class);
        enter(run, "1234");
        enter(run, "5678");
        enter(run, "5678");
        run.until(SettingsBaseFragmentActivity.class);
        // a friend calls while the app is open: the call rings on top, no code is asked for over it
        String me = AccountManager.getProfile().getMid();
        JobRun.server().callFrom(JobRun.server().addFriend(me, "2025550132", "Bo"), me, PushType.VOIP_VOICE);
        run.until(FreeCallActivity.class);
        run.host.run(Duration.ofSeconds(1));
        run.tap(main.getString(R.string.voip_incoming_reject));
        run.host.screenOff();
        run.host.screenOn(Duration.ofMillis(500));
        run.until(InputPassActivity.class);
        enter(run, "5678");
        run.until(SettingsBaseFragmentActivity.class);

        // remove: the switch off; leaving and coming back asks for nothing
        run.tap(lockSwitch);
        assertFalse(PassLockManager.getInstance().isEnabled());
        run.host.screenOff();
        assertSame(privacy, run.host.screenOn(Duration.ofMillis(500)));
    }

    private static void enter(JobRun run, String code) {
        for (char digit : code.toCharArray()) {
            run.tap(DIGITS[digit - '0']);
        }
        run.host.run(Duration.ofMillis(400));
    }
}
