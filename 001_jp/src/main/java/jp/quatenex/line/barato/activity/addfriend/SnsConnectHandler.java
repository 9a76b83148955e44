package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.setting.SettingsSnsConnectWelcomeActivity;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;
import unnamed.StringUtils;
import unnamed.SyncStats;
import unnamed.SnsPlatform;


final class SnsConnectHandler extends AddfriendMenuHandler {
    final AddfriendActivity addfriendActivity;

    SnsConnectHandler(AddfriendActivity parent) {
        super(parent);
        this.addfriendActivity = parent;
    }

    @Override
    protected final void onContactSelected() {
        // Hides the keyboard before the invite options appear.
        SoftKeyboardUtil.hideKeyboard(this.addfriendActivity);
        InviteShareHelper.showInviteOptions(this.addfriendActivity);
    }

    @Override
    protected final void onServiceSelected(SnsPlatform snsType) {
        SoftKeyboardUtil.hideKeyboard(this.addfriendActivity);
        AddfriendActivity parent = this.addfriendActivity;
        SyncStats.getInstance();
        // A non-empty account id means the provider is connected, so its friend list opens.
        // Otherwise the connect welcome screen opens.
        if (StringUtils.isNotEmpty(SyncStats.getAccountId(snsType))) {
            parent.startActivity(SnsFriendsListActivity.createIntent(snsType));
        } else {
            parent.startActivity(SettingsSnsConnectWelcomeActivity.createIntent(parent, snsType));
        }
    }
}
