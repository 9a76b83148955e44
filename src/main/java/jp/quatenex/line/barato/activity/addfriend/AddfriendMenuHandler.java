/*
 * Supplies the add-friend menu actions for AddfriendActivity. The primary action shows the invite
 * options. The SNS action opens that platform's friend list, or the connect-welcome settings
 * screen when no SNS id is stored. Both actions call ActivityHelper.prepare on the activity first.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;
import jp.quatenex.line.barato.util.ActivityHelper;

import unnamed.SnsSettings;
import unnamed.SnsPlatform;
import unnamed.StringUtils;

final class AddfriendMenuHandler extends AddfriendMenuCallbacks {

    final AddfriendActivity activity2;

    AddfriendMenuHandler(AddfriendActivity activity) {
        super(activity);
        activity2 = activity;
    }

    @Override
    protected final void onPrimaryAction() {
        ActivityHelper.prepare(activity2);
        InviteShareHelper.showInviteOptions(activity2);
    }

    @Override
    protected final void onSnsAction(SnsPlatform platformType) {
        ActivityHelper.prepare(activity2);
        AddfriendActivity activity = activity2;
        SnsSettings.getInstance();
        // A non-empty stored SNS id counts as connected; a missing or empty id leads to the
        // connect screen.
        if (StringUtils.isNotEmpty(SnsSettings.getSnsId(platformType))) {
            activity.startActivity(SnsFriendsListActivity.newIntent(platformType));
        } else {
            activity.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(activity, platformType));
        }
    }

}
