package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

/**
 * Shown while the user has no user ID of their own: opens the settings page where it is set.
 */
final class LoginClickListener implements View.OnClickListener {

    /** The settings page that sets the user ID. */
    private static final int ID_SETTING_PAGE = 11;

    final AddFriendByUserIdActivity activity;

    LoginClickListener(AddFriendByUserIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SettingsBaseFragmentActivity.class);
        intent.putExtra("extra_id", ID_SETTING_PAGE);
        activity.startActivity(intent);
    }
}
