package jp.quatenex.line.barato.activity.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.activity.setting.fragment.SettingsAboutLicenseFragment;
import jp.quatenex.line.barato.activity.setting.fragment.SettingsTimelineNotificationFragment;

import unnamed.AboutFragment;
import unnamed.App2AppDetailFragment;
import unnamed.App2AppListFragment;
import unnamed.AppToAppSettingFragment;
import unnamed.BaseFragment;
import unnamed.BlockedContactsFragment;
import unnamed.ChannelSettingsFragment;
import unnamed.ChatsVoiceCallsSettingsFragment;
import unnamed.FriendsSettingsFragment;
import unnamed.HiddenFriendsFragment;
import unnamed.IdSettingFragment;
import unnamed.InfoTextFragment;
import unnamed.MoreSettingsFragment;
import unnamed.NotificationSettingsFragment;
import unnamed.PrivacySettingsFragment;
import unnamed.ProfileFieldFragment;
import unnamed.ShopSettingsFragment;
import unnamed.WebViewFragment;

/**
 * Hosts one settings page, chosen by the intent's "extra_id" (settingType): the setting buttons
 * and the other screens start this activity with the number of the page they open. The page reads
 * its other extras from the intent.
 */
public class SettingsBaseFragmentActivity extends BaseFragmentActivity
{

    /** The page shown when the intent names none: the settings menu. */
    static final int TYPE_SETTINGS_MENU = 3;

    public int settingType;
    private Fragment page;

    /** The page of a setting type, or null for a number no page has. */
    static Fragment createPage(int settingType)
    {
        switch (settingType)
        {
        case 1:
            return new InfoTextFragment();
        case 2:
            return new AboutFragment();
        case 3:
            return new MoreSettingsFragment();
        case 4:
            return new App2AppListFragment();
        case 5:
            return new App2AppDetailFragment();
        case 6:
            return new BlockedContactsFragment();
        case 7:
            return new HiddenFriendsFragment();
        case 8:
            return new FriendsSettingsFragment();
        case 9:
            return new ShopSettingsFragment();
        case 10:
            return new ChatsVoiceCallsSettingsFragment();
        case 11:
        case 18:
            return new IdSettingFragment();
        case 12:
            return new AppToAppSettingFragment();
        case 14:
            return new ChannelSettingsFragment();
        case 15:
            return new NotificationSettingsFragment();
        case 16:
            return new PrivacySettingsFragment();
        case 17:
            return new ProfileFieldFragment();
        case 19:
            return new WebViewFragment();
        case 20:
            return new SettingsTimelineNotificationFragment();
        case 1000:
            return new SettingsAboutLicenseFragment();
        default:
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // The launch policy reads the type; a web page (the terms that registration links) opens before an account.
        settingType = getIntent().getIntExtra("extra_id", TYPE_SETTINGS_MENU);
        passLockEnabled = settingType == 19;
        super.onCreate(bundle);
        page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (page == null)
        {
            page = createPage(settingType);
            if (page == null)
            {
                finish();
                return;
            }
            page.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }

    /** A page returns false from onBackPressed when it used the press itself. */
    @Override
    public void onBackPressed()
    {
        if (page instanceof BaseFragment && !((BaseFragment) page).onBackPressed())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = page instanceof BaseFragment ? ((BaseFragment) page).onCreateDialog(id) : null;
        return dialog != null ? dialog : super.onCreateDialog(id);
    }
}
