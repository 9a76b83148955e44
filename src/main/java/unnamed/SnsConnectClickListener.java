/*
 * On click, chooses a screen by whether a non-empty id is stored for the FACEBOOK platform. With
 * an id it opens the SNS friends list, and without one it opens the connect welcome screen for
 * that platform. The check runs on every click, so a newly saved id takes effect on the next
 * click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.addfriend.SnsFriendsListActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;

final class SnsConnectClickListener implements android.view.View.OnClickListener
{

    final SnsSettingsFragment fragment;

    SnsConnectClickListener(SnsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        SnsSettings.getInstance();
        if(StringUtils.isNotEmpty(SnsSettings.getSnsId(SnsPlatform.FACEBOOK)))
        {
            fragment.startActivity(new Intent(fragment.context, SnsFriendsListActivity.class));
        } else
        {
            fragment.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(fragment.context, SnsPlatform.FACEBOOK));
        }
    }
}
