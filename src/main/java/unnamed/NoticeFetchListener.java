/*
 * Handles a notice fetch result. On success it clears the manager's pending-fetch flag and passes
 * the announcement unread count to the host callback. A failure leaves the flag set, so the next
 * show fetches again.
 */
package unnamed;

final class NoticeFetchListener implements ResultCallback7 {

    final LanNoticeManager owner;

    NoticeFetchListener(LanNoticeManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onResult(boolean success, ApiResult2 result) {
        if (!success) {
            return;
        }

        this.owner.fetchPending.set(false);
        NoticeData data = (NoticeData) result.getData();
        if (data.announce != null) {
            this.owner.callback.updateAnnounceUnread(data.announce.getUnreadCount());
        }
    }
}
