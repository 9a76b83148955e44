package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import unnamed.ProfileField;
import unnamed.ProfileFieldFragment;

/**
 * The name button at the top of the profile settings: opens the editor of the display name,
 * as the display name row does.
 */
final class ProfileClickListener implements View.OnClickListener {
    final SettingsProfileActivity activity;

    ProfileClickListener(SettingsProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ProfileFieldFragment.createIntent(activity, ProfileField.NAME));
    }
}
