package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the settings list's badges and PIN row when a settings update is broadcast.
 */
final class UpdateSettingsReceiver extends BroadcastReceiver {
    final MoreSettingsFragment owner;

    UpdateSettingsReceiver(MoreSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.updateBadges();
    }
}
