/*
 * Decides at click time from the stored Facebook SNS id: a non-empty id opens the SNS friends
 * list, otherwise the Facebook connect welcome screen opens. A connection made after the screen
 * was built is therefore picked up on the next tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import jp.quatenex.line.barato.activity.addfriend.SnsFriendsListActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;


final class FacebookConnectClickListener implements View.OnClickListener {
    final SnsSettingFragment fragment;

    FacebookConnectClickListener(SnsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SnsSettings.getInstance();
        if (StringUtils.isNotEmpty(SnsSettings.getSnsId(SnsPlatform.FACEBOOK))) {
            this.fragment.startActivity(new Intent(this.fragment.context, SnsFriendsListActivity.class));
        } else {
            this.fragment.startActivity(SettingsSnsConnectWelcomeActivity.createConnectIntent(this.fragment.context, SnsPlatform.FACEBOOK));
        }
    }
}
