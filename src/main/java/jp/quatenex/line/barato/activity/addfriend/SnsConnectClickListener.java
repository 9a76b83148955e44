/*
 * Handles the connect button on the SNS friends screen. With no stored access token for the
 * activity's SNS type, it closes the screen and opens the connect welcome settings screen for that
 * type. With a token, it asks the activity to fetch that SNS's friends.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;

import unnamed.AccessTokenStore2;
import unnamed.StringUtils;

/**
 * The click listener for 'connect with {SNST}' button.
 */
final class SnsConnectClickListener implements android.view.View.OnClickListener {

    final SnsFriendsListActivity activity;

    SnsConnectClickListener(final SnsFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View paramView) {
        // Go to Setting
        if (StringUtils.isEmpty(AccessTokenStore2.getAccessToken(activity.context, activity.snsType))) {
            activity.finish();
            activity.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(activity, activity.snsType));
            return;
        }

        activity.fetchSnsFriends(activity.snsType);
    }
}
