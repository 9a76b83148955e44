/*
 * Menu callbacks for the add-friend activity; both actions hide the soft keyboard first. The
 * primary action opens the invite options. An SNS action opens that platform's friend list if an
 * id is stored for it, otherwise the connect welcome screen for that platform.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;
import unnamed.StringUtils;
import unnamed.SnsSettings;
import unnamed.SnsPlatform;


final class SnsConnectHandler extends AddfriendMenuCallbacks {
    final AddfriendActivity addfriendActivity;

    SnsConnectHandler(AddfriendActivity parent) {
        super(parent);
        this.addfriendActivity = parent;
    }

    @Override
    protected final void onPrimaryAction() {
        SoftKeyboardUtil.hideKeyboard(this.addfriendActivity);
        InviteShareHelper.showInviteOptions(this.addfriendActivity);
    }

    @Override
    protected final void onSnsAction(SnsPlatform snsType) {
        SoftKeyboardUtil.hideKeyboard(this.addfriendActivity);
        AddfriendActivity parent = this.addfriendActivity;
        SnsSettings.getInstance();
        // A non-empty stored id counts as connected; a null or empty id leads to the welcome
        // screen.
        if (StringUtils.isNotEmpty(SnsSettings.getSnsId(snsType))) {
            parent.startActivity(SnsFriendsListActivity.newIntent(snsType));
        } else {
            parent.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(parent, snsType));
        }
    }
}
