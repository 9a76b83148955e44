/*
 * Relays an app link reported by NoticeService to the manager's callback, along with the manager's
 * current activity. The link is dropped if either is null or the activity is finishing.
 */
package unnamed;

import android.app.Activity;

final class AppLinkListener implements AppLinkCallback {

    final LanNoticeManager owner;

    AppLinkListener(LanNoticeManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onAppLink(String uriString) {
        Activity activity = this.owner.currentActivity;
        if (this.owner.callback != null && activity != null) {
            if (!activity.isFinishing()) {
                this.owner.callback.onReceiveAppLink(activity, uriString);
            }
        }
    }
}
