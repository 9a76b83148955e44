package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.Window;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import unnamed.SnsPlatform;
import unnamed.SnsSettings;

@RunWith(RobolectricTestRunner.class)
public class SnsSignInJobTest {

    @Test
    public void facebookSignInFromAddFriendsAndTheAccountSettingsFailsAndTheScreenSaysSo() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Gina");
        // add friends > the menu key's Facebook item: not connected, so the connect screen; its sign-in fails
        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        AddfriendActivity addFriends = run.until(AddfriendActivity.class);
        Menu menu = new RoboMenu(addFriends);
        addFriends.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        addFriends.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(2));
        run.until(SettingsSnsConnectWelcomeActivity.class);
        run.tap(R.id.settings_sns_welcome_connect);
        run.untilShown(main.getString(R.string.settings_authfailed));
        run.dialogButton(R.string.common_ok);
        run.back();
        run.back();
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
