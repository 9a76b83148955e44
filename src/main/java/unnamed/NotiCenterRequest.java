package unnamed;

import java.util.List;

import jp.quatenex.myhome.android.model.NotificationItem;

/**
 * One load of the notification center, run off the main thread. Mode 0 is the first load: the
 * saved notices show at once and the server is asked only when they are missing or marked stale.
 * Other modes (retry, pull down) always ask the server. A fetched list is saved, the unread count
 * cleared, and the list shown; a failure shows the error section while the list is empty.
 */
final class NotiCenterRequest implements Runnable, ApiCallback3 {
    private final NotiCenterDialog dialog;
    private final int mode;
    private final NotiCenterRequestType type;

    NotiCenterRequest(NotiCenterDialog dialog, int mode) {
        this(dialog, mode, null);
    }

    NotiCenterRequest(NotiCenterDialog dialog, int mode, NotiCenterRequestType type) {
        this.dialog = dialog;
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final void run() {
        if (!this.dialog.active) {
            return;
        }
        if (this.mode == 0) {
            List saved = NotificationCenterHelper.getNotices();
            if (saved != null && !saved.isEmpty()) {
                NotificationItem.updateData(saved);
                show(saved);
                if (!NotificationCenterHelper.needsRefresh()) {
                    return;
                }
            }
        }
        NotiCenterDialog.logger.debug("load notifications, mode " + this.mode + (this.type != null ? ", " + this.type : ""));
        NotificationResult request = NotificationApi.fetchNotifications(this);
        synchronized (this.dialog.lock) {
            if (this.mode == 0) {
                this.dialog.firstRequest = request;
            } else {
                this.dialog.secondRequest = request;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        List items = (List) result;
        NotificationItem.updateData(items);
        NotificationCenterHelper.saveNotices(items);
        NotificationCenterHelper.clearNeedRefresh();
        NotificationCenterHelper.resetUnreadCount();
        finished();
        show(items);
    }

    @Override
    public final void onError(Exception error) {
        NotiCenterDialog.logger.info("load notifications failed", error);
        finished();
        this.dialog.runOnUi(new Runnable() {
            @Override
            public void run() {
                dialog.listView.onRefreshComplete();
                if (dialog.adapter.getDataCount() == 0) {
                    dialog.showSection(2);
                }
            }
        });
    }

    private void finished() {
        synchronized (this.dialog.lock) {
            if (this.mode == 0) {
                this.dialog.firstRequest = null;
            } else {
                this.dialog.secondRequest = null;
            }
        }
    }

    private void show(final List items) {
        this.dialog.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (dialog.active) {
                    dialog.adapter.setItems(items);
                    dialog.updateEmptyState();
                }
                dialog.listView.onRefreshComplete();
            }
        });
    }
}
