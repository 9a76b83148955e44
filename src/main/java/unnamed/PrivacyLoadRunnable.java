/*
 * Finishes a privacy settings fetch on the UI thread. Unless the activity is finishing, it hides
 * the progress shown before the fetch, and it updates the friend-request switch only when settings
 * arrived.
 */
package unnamed;

final class PrivacyLoadRunnable implements Runnable {
    final PrivacyLoadListener listener;
    final Settings2 settings;

    PrivacyLoadRunnable(PrivacyLoadListener privacyLoadListener, Settings2 settings2) {
        this.listener = privacyLoadListener;
        this.settings = settings2;
    }

    @Override
    public final void run() {
        if (!this.listener.fragment.activity.isFinishing()) {
            this.listener.fragment.activity.helper.hideProgress();
            if (this.settings != null) {
                this.listener.fragment.setReceiveFriendRequests(this.settings.privacyAllowFriendRequest);
            }
        }
    }
}
