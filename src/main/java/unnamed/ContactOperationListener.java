package unnamed;

import android.os.Handler;

/**
 * Watches received block, unblock and settings operations while the friends settings show, and
 * brings the toggles and counts up to date on the UI thread.
 */
final class ContactOperationListener implements SettingsObserver, Runnable {
    final FriendsSettingsFragment fragment;
    final Handler handler;

    ContactOperationListener(FriendsSettingsFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onChanged(java.util.List operations) {
        handler.post(this);
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            fragment.refreshState();
        }
    }
}
