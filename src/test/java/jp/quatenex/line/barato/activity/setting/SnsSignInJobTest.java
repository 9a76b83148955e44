package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SnsPlatform;
import unnamed.SnsSettings;

@RunWith(RobolectricTestRunner.class)
public class SnsSignInJobTest {

    @Test
    public void facebookSignInFromTheAccountSettingsFailsAndTheScreenSaysSo() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Gina");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_account_item));
        run.until(SettingsAccountActivity.class);
        // the server offers Facebook sign-in; its stand-in fails every sign-in
        run.tap(main.getString(R.string.settings_profile_facebook_connect));
        run.untilShown(main.getString(R.string.settings_authfailed));
        run.dialogButton(R.string.common_ok);
        run.untilShown(main.getString(R.string.settings_profile_connectFB));
        assertTrue(SnsSettings.getSnsId(SnsPlatform.FACEBOOK) == null || SnsSettings.getSnsId(SnsPlatform.FACEBOOK).isEmpty());
    }
}
