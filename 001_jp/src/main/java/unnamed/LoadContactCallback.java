package unnamed;

/**
 * Gets a contact fetched for an unblock task. With the task's request number the contact is applied
 * and the task completes; with 0 it is a background refresh that only updates the local row.
 */
final class LoadContactCallback implements ResultCallback5 {

    final UnblockContactTask task;
    final int reqSeq;
    final String contactId;

    LoadContactCallback(UnblockContactTask task, int reqSeq, String contactId) {
        this.task = task;
        this.reqSeq = reqSeq;
        this.contactId = contactId;
    }

    @Override
    public final void onSuccess(Object result) {
        Contact2 contact = (Contact2) result;
        if (reqSeq == 0) {
            if (contact != null) {
                SynchronizationUtil.syncContactByType(contact, DatabaseManager.getWritable(DbType.MAIN));
            }
            return;
        }
        task.onContactLoaded(contact);
        task.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        if (reqSeq == 0) {
            return;
        }
        // An unknown mid has nothing left to unblock, so the task still succeeds.
        if (error instanceof ServiceException && ((ServiceException) error).code == ErrorCode.INVALID_MID) {
            task.executeCallback();
            return;
        }
        task.onError(error);
    }
}
