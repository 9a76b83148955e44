/*
 * Reacts to the result of a contact fetch made for an AddContactOperation. A null contact or an
 * INVALID_MID error deletes the local contact row and completes the operation. A contact in one of
 * the listed statuses triggers a server add call, and any other status is applied directly. A
 * contact without a status, and every other error, go to the operation's onError.
 */
package unnamed;

/**
 * This class represents callback of fetching a contact to add.
 */
final class BlockContactCallback implements ResultCallback5 {

    final AddContactOperation operation;

    /**
     * Constructor.
     */
    BlockContactCallback(final AddContactOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSuccess(final Object result) {
        final Contact2 contact = (Contact2) result;
        if (contact == null) {
            ContactDao.deleteContact(DatabaseManager.getWritable(DbType.MAIN), operation.contactMid);
            operation.executeCallback();
            return;
        }

        final ContactStatus status = contact.status;
        if (status == null) {
            operation.onError(new MissingValueException("contact status"));
            return;
        }

        // These statuses lead to an add call instead of completing here; a non-empty nickname
        // selects the nickname form, otherwise the mid and the operation's contact are sent with
        // an AddContactCallback.
        switch (status) {
            case FRIEND_BLOCKED:
            case RECOMMEND:
            case RECOMMEND_BLOCKED:
            case DELETED:
            case DELETED_BLOCKED:
            case UNSPECIFIED:
                if (StringUtils.isNotEmpty(operation.nickname)) {
                    AccountManager.getInstance().addContactByNickname(operation.getReqSeq(),
                            operation.nickname, new NicknameContactCallback(operation));
                }
                else {
                    AccountManager.getInstance().addContact(operation.getReqSeq(),
                            operation.contactMid, operation.contact,
                            new AddContactCallback(operation, operation.contactMid));
                }
                break;

            // Any status not listed above is applied to the operation and completes it without
            // another server call.
            default:
                operation.applyContact(contact);
                operation.executeCallback();
                break;
        }
    }

    @Override
    public final void onError(final Throwable e) {
        if (e instanceof ServiceException) {
            final ServiceException ex = (ServiceException) e;
            if (ex.code == ErrorCode.INVALID_MID) {
                ContactDao.deleteContact(DatabaseManager.getWritable(DbType.MAIN), operation.contactMid);
                operation.executeCallback();
                return;
            }
        }
        operation.onError(e);
    }
}
