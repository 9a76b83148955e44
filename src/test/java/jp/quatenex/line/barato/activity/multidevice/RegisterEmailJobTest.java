package jp.quatenex.line.barato.activity.multidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsAccountActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

import java.time.Duration;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.EmailConfirmationStatus;
import unnamed.IdentityCredential;
import unnamed.IdentityKeyInfo;
import unnamed.IdentityKeyProvider;
import unnamed.IdentityProvider;
import unnamed.Settings2;
import unnamed.SettingDao;

@RunWith(RobolectricTestRunner.class)
public class RegisterEmailJobTest {

    @Test
    public void theAccountsEmailAndPasswordAreConfirmedWithTheMailedPinAndSignInLaterAndTheAddressIsChanged() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550161", "Erin");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_account_item));
        run.until(SettingsAccountActivity.class);
        // a finger on the email row, where it shows
        run.touch(main.getString(R.string.settings_profile_email));
        RegisterEmailAccountActivity page = run.until(RegisterEmailAccountActivity.class);

        // the two passwords differ: refused on the screen
        run.type(R.id.register_email_input_layout, "erin@example.com");
        run.type(R.id.register_password_input_layout, "secret123");
        run.type(R.id.register_password_confirm_input_layout, "secret124");
        // both passwords show hidden
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022 / \u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022",
                page.passwordField.getLayout().getText() + " / " + page.passwordConfirmField.getLayout().getText());
        run.tap(R.id.register_submit_button);
        assertTrue(run.host.screen(), run.dialog() != null && run.host.current() instanceof RegisterEmailAccountActivity);
        run.back();

        run.type(R.id.register_password_confirm_input_layout, "secret123");
        run.tap(R.id.register_submit_button);
        run.until(InputConfirmPinActivity.class);
        // a wrong PIN (the mailed one with its first digit changed) is refused as such; the mailed one goes on
        String pin = JobRun.printed("Mail to erin@example\\.com: your confirmation PIN is (\\d+)");
        run.type(R.id.input_confirm_pin_input, (pin.charAt(0) == '1' ? "2" : "1") + pin.substring(1));
        run.tap(R.id.input_confirm_pin_confirm);
        run.untilShown(main.getString(R.string.dialog_unnamed_errmsg_unknown_error_code71));
        run.dialogButton(R.string.confirm);
        run.type(R.id.input_confirm_pin_input, pin);
        run.tap(R.id.input_confirm_pin_confirm);
        run.until(ConfirmEmailAccountActivity.class);
        run.untilShown("erin@example.com");
        run.tap(R.id.confirm_email_account_confirm_button);
        run.until(SettingsAccountActivity.class);

        AccountServiceClient talk = JobRun.me().talk();
        talk.send_getProfileSettings();
        Settings2 settings = talk.recv_getProfileSettings();
        assertEquals("erin@example.com", settings.identityIdentifier);
        assertEquals(EmailConfirmationStatus.DONE, settings.emailConfirmationStatus);

        // a later sign-in with them, as the email login sends it, finds the account
        IdentityKeyInfo key = IdentityKeyProvider.fetchKeyInfo(IdentityProvider.LINE);
        AccountServiceClient signIn = new AccountServiceClient(new TCompactProtocol(
                new THttpClient("http://" + JobRun.server().getHost() + "/S4")));
        signIn.send_createAccountMigrationPincodeSession();
        String session = signIn.recv_createAccountMigrationPincodeSession();
        signIn.send_verifyIdentityCredentialWithResult(new IdentityCredential(IdentityProvider.LINE, key.getKeyId(),
                IdentityKeyProvider.encryptCredential(key, "erin@example.com", "secret123")), session);
        assertEquals(AccountManager.getProfile().getMid(), signIn.recv_verifyIdentityCredentialWithResult().accountId);

        // the registered address is changed: the current one is entered again first (a half address is refused)
        run.tap(main.getString(R.string.settings_profile_email));
        assertEquals("Email address", String.valueOf(run.until(VerifyEmailAccountActivity.class).emailInput.getHint()));
        run.type(R.id.signin_email_view, "erin@e");
        // a finger on the shown Confirm
        run.touch(main.getString(R.string.confirm));
        run.untilShown(main.getString(R.string.e010));
        run.back();
        run.type(R.id.signin_email_view, "erin@example.com");
        run.touch(main.getString(R.string.confirm));
        run.until(RegisterEmailAccountActivity.class);
        run.type(R.id.register_email_input_layout, "erin@example.net");
        run.type(R.id.register_password_input_layout, "secret456");
        run.type(R.id.register_password_confirm_input_layout, "secret456");
        run.tap(R.id.register_submit_button);
        run.until(InputConfirmPinActivity.class);
        run.type(R.id.input_confirm_pin_input, JobRun.printed("Mail to erin@example\\.net: your confirmation PIN is (\\d+)"));
        run.tap(R.id.input_confirm_pin_confirm);
        run.until(ConfirmEmailAccountActivity.class);
        run.untilShown("erin@example.net");
        run.tap(R.id.confirm_email_account_confirm_button);
        run.until(SettingsAccountActivity.class);
        talk.send_getProfileSettings();
        assertEquals("erin@example.net", talk.recv_getProfileSettings().identityIdentifier);

        // the email's settings page from its link: a finger on its row's button opens the credential, as the row does
        run.open("line://nv/settings/account/regist");
        run.touch(main.getString(R.string.c2a2ap_btn_check_appname_exist));
        run.until(IdentityCredentialSettingActivity.class);

        // the server comes to require an email and password: the next resume opens the setup page, the mailed PIN confirms it
        run.back();
        JobRun.server().requireEmail(AccountManager.getProfile().getMid());
        run.until(() -> SettingDao.getInstance().getIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, 0) == 3);
        run.host.screenOff();
        run.host.screenOn(Duration.ofSeconds(1));
        run.until(SuggestAccountSettingActivity.class);
        run.type(R.id.suggest_account_setting_email, "erin@example.org");
        run.type(R.id.suggest_account_setting_password, "secret789");
        run.type(R.id.suggest_account_setting_password_confirm, "secret789");
        run.tap(R.id.suggest_account_setting_submit);
        run.until(InputConfirmPinActivity.class);
        run.type(R.id.input_confirm_pin_input, JobRun.printed("Mail to erin@example\\.org: your confirmation PIN is (\\d+)"));
        run.tap(R.id.input_confirm_pin_confirm);
        run.until(ConfirmEmailAccountActivity.class);
        run.tap(R.id.confirm_email_account_confirm_button);
        run.until(SettingsBaseFragmentActivity.class);
        run.host.screenOff();
        run.host.screenOn(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.current() instanceof SettingsBaseFragmentActivity);
    }
}
