package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.MigrationCodeSettingActivity;

/**
 * Opens the account migration PIN code screen from the settings list's PIN row.
 */
final class PinCodeClickListener implements View.OnClickListener {
    final MoreSettingsFragment owner;
    private final Activity activity;

    PinCodeClickListener(MoreSettingsFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MigrationCodeSettingActivity.class));
    }
}
