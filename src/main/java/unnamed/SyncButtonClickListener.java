package unnamed;

import android.view.View;

/**
 * The sync button of the friends settings: synchronises the contacts now, with a progress dialog.
 */
final class SyncButtonClickListener implements View.OnClickListener {
    private final FriendsSettingsFragment fragment;

    SyncButtonClickListener(FriendsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showSyncProgress(false);
    }
}
