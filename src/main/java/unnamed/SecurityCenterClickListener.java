package unnamed;

import android.app.Activity;
import android.view.View;

import jp.quatenex.line.barato.activity.channel.securitycenter.ChannelSecurityCenterActivity;

/**
 * Opens the security center from the settings list's security row, to confirm the account's
 * identity.
 */
final class SecurityCenterClickListener implements View.OnClickListener {
    /** The identity mode of ChannelSecurityCenterActivity. */
    private static final int MODE_IDENTITY = 1;

    final MoreSettingsFragment owner;
    private final Activity activity;

    SecurityCenterClickListener(MoreSettingsFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ChannelSecurityCenterActivity.createIntent(activity, MODE_IDENTITY, null));
    }
}
