package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.myhome.android.model.NotificationItem;

/**
 * Opens the target of a tapped notification. The item is remembered as pending, so that
 * NotiCenterDialog.onActivityResumed can drop it when the opened post turned out to be gone.
 */
final class NotiCenterListener {
    private final NotiCenterDialog dialog;

    NotiCenterListener(NotiCenterDialog dialog) {
        this.dialog = dialog;
    }

    final void onItemClick(NotificationItem item) {
        Activity activity = this.dialog.activity;
        if (activity == null || item == null || StringUtils.isEmpty(item.actionUri)) {
            return;
        }
        synchronized (this.dialog.lock) {
            this.dialog.pendingId = item.notificationId;
            this.dialog.pendingKey = item.actionUri;
        }
        NotificationCenterHelper.saveNotices(this.dialog.adapter.getItems());
        activity.startActivity(LineSchemeServiceActivity.createIntent(activity, item.actionUri));
    }
}
