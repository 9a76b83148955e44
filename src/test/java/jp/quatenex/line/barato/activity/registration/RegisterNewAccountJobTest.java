package jp.quatenex.line.barato.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class RegisterNewAccountJobTest {

    @Test
    public void aNewUserRegistersWithAPhoneNumberAfterAWrongPinIsRefused() throws Exception {
        JobRun run = new JobRun();
        InputPhoneActivity phoneScreen = run.reachPhoneScreen();
        // with no SIM country, the country that the server places the device in is the guess (the stand-in: "US")
        assertEquals("US", RegistrationSession.load().getNickname());
        // the empty number field says what it takes
        assertEquals(phoneScreen.getString(R.string.settings_profile_register_mobile),
                String.valueOf(JobRun.find(phoneScreen.findViewById(R.id.phone_input), EditText.class).getHint()));
        // a finger on the terms line's "Terms of Use" (its start) opens the terms; back, the registration goes on
        JobRun.touch(phoneScreen.findViewById(R.id.phone_agree), 0.05, 0.2);
        assertTrue(run.until(SettingsBaseFragmentActivity.class).getIntent().getDataString().contains("/terms/sp"));
        run.back();
        run.until(InputPhoneActivity.class);
        InputPinActivity screen = run.pinScreenFrom("United states", "2025550101");
        // a finger on the resend line: the code is sent again
        int toasts = ShadowToast.shownToastCount();
        run.touch(screen.getString(R.string.resend));
        run.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.getString(R.string.pin_request_success_callback_toast), ShadowToast.getTextOfLatestToast());
        String pin = JobRun.sentPin("2025550101");

        run.type(R.id.pin_code_input, pin.equals("0000") ? "1111" : "0000");
        run.tap(R.id.pin_send_button);
        run.host.run(Duration.ofMillis(500));
        assertTrue(run.host.screen(), run.host.current() instanceof InputPinActivity && run.dialog() != null);
        assertNull(JobRun.server().accountOf("2025550101"));
        run.dialogButton(R.string.ok);

        run.type(R.id.pin_code_input, pin);
        run.tap(R.id.pin_send_button);
        run.until(InputProfileActivity.class);
        run.type(R.id.registration_profile_name, "Alice");
        run.tap(R.id.registration_profile_next);
        // while the data syncs, the session still holds the name that was typed
        run.until(() -> run.host.current() instanceof SynchronizeActivity);
        assertEquals("Alice", RegistrationSession.load().getDisplayName());
        MainActivity main = run.until(MainActivity.class);

        String mid = JobRun.server().accountOf("2025550101");
        assertNotNull("the stand-in made no account", mid);
        assertEquals(mid, AccountManager.getProfile().getMid());
        unnamed.AccountServiceClient talk = JobRun.me().talk();
        talk.send_getProfile();
        assertEquals("Alice", talk.recv_getProfile().getName());
        assertEquals("Alice", AccountManager.getProfile().getName());
        assertTrue(run.host.screen(), run.host.screen().contains(main.getString(R.string.thk_main_tabbar_item_friend)));
    }
}
