package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

/**
 * The guide shown after a passcode was set: its one item opens the notification settings, where
 * message previews can be hidden.
 */
final class PasscodeOptionClickListener implements DialogInterface.OnClickListener {
    private final PrivacySettingsFragment fragment;

    PasscodeOptionClickListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.context.startActivity(new Intent(this.fragment.context, SettingsBaseFragmentActivity.class)
                .putExtra("extra_id", 15));
    }
}
