/*
 * Handles a contact fetch either for a BlockContactRequest or, with a null request, as a
 * background refetch. With a request, the contact goes through the request's handleContact, the
 * new mark for the mid is removed, and the callback runs. INVALID_MID still completes the request,
 * and other errors reach its onError. Without a request, a fetched contact is only synced.
 */
package unnamed;

final class FetchContactCallback implements ResultCallback5 {

    final BlockContactRequest request;

    final String mid;

    /**
     * Constructor.
     */
    FetchContactCallback(final BlockContactRequest request, final String mid) {
        this.request = request;
        this.mid = mid;
    }

    /**
     * The background refetch of an added contact (target 0): the contact's row is only brought up
     * to date, and errors are dropped.
     */
    FetchContactCallback(final AddContactOperation operation, final String mid, final int target) {
        this(null, mid);
    }

    @Override
    public final void onSuccess(final Object result) {
        final Contact2 contact = (Contact2) result;
        if (request == null) {
            if (contact != null) {
                SynchronizationUtil.syncContactByType(contact, DatabaseManager.getWritable(DbType.MAIN));
            }
            return;
        }
        // handleContact runs before executeCallback, so the contact is synced, or the request's
        // lock changed, before the callback fires.
        request.handleContact(contact);
        NewChatMarkStore.removeNewMark(mid);
        request.executeCallback();
    }

    @Override
    public final void onError(final Throwable e) {
        if (request == null) {
            return;
        }
        if (e instanceof ServiceException) {
            final ServiceException ex = (ServiceException) e;
            if (ex.code == ErrorCode.INVALID_MID) {
                request.executeCallback();
                return;
            }
        }
        request.onError(e);
    }
}
