package unnamed;

/**
 * Gets the server's answer to an unblock request: on success the contact is fetched again so the
 * local row shows it unblocked; a failure fails the task.
 */
final class UnblockAckCallback implements ResultCallback5 {

    final UnblockContactTask task;

    UnblockAckCallback(UnblockContactTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        task.loadContact(task.contactId, task.getReqSeq());
    }

    @Override
    public final void onError(Throwable error) {
        task.onError(error);
    }
}
