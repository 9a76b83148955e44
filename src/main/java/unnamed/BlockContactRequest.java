/*
 * Toggles a contact's blocked state and processes the matching BLOCK_CONTACT operation. As a
 * request, execute2 reads the local contact row and, from its status and blocked flag, calls
 * either block or unblock on the account manager with one shared result callback. A received
 * operation may be handed to the operation queue; otherwise the contact is refetched and synced
 * into the local database. For a request instance, handleContact uses a lock: when it is not
 * locked, the contact is synced and the lock taken, and when it is locked, the next call only
 * unlocks.
 */
package unnamed;

import org.apache.thrift.TException;

/**
 * This class represents a operation of blocking or unblocking a contact.
 */
public final class BlockContactRequest extends RequestReceiveOperation {

    /**
     * The mid of the contact to toggle. It is set by the tag constructor for requests and
     * overwritten from param1 when an operation is received.
     */
    String blockedMid;

    private final RequestLock blockTaskQueue = new RequestLock();

    /**
     * One callback instance serves both the block call and the unblock call.
     */
    private final ResultCallback5 callback2 = new BlockResultCallback(this);

    /**
     * Constructs BlockContactRequest.
     */
    public BlockContactRequest() {
        super(OperationType.BLOCK_CONTACT, false);
    }

    /**
     * Constructs BlockContactRequest.
     *
     * @param blockedMid the mid of a blocked contact
     */
    public BlockContactRequest(final String blockedMid, final ResultCallback4 tag) {
        super(OperationType.BLOCK_CONTACT, tag);
        this.blockedMid = blockedMid;
    }

    /**
     * Returns the mid of a unblocked or blocked contact.
     *
     * @return the mid of a unblocked or blocked contact
     */
    public final String getBlockedMid() {
        return blockedMid;
    }

    @Override
    protected final void execute2(final int tag) {
        final Buddy chatInfo = ContactDao.getContactById(
                DatabaseManager.getReadable(DbType.MAIN), blockedMid);
        // A contact with no local row or no status is rejected through onError before any server
        // call.
        if (chatInfo == null) {
            onError(new IllegalArgumentException("invalid mid."));
            return;
        }

        final BuddyStatus chatStatus = chatInfo.getStatus();
        if (chatStatus == null) {
            onError(new IllegalArgumentException());
            return;
        }

        // NORMAL toggles on the stored blocked flag, DELETED always unblocks, RECOMMENDED always
        // blocks, and any other status is an error.
        switch (chatStatus) {
            case NORMAL:
                if (chatInfo.isBlocked()) {
                    unblockContact();
                }
                else {
                    blockContact();
                }
                break;

            case DELETED:
                unblockContact();
                break;

            case RECOMMENDED:
                blockContact();
                break;

            default:
                onError(new IllegalArgumentException());
                break;
        }
    }

    private void unblockContact() {
        AccountManager.getInstance().unblockContact(getReqSeq(), blockedMid, callback2);
    }

    private void blockContact() {
        AccountManager.getInstance().blockContact(getReqSeq(), blockedMid, callback2);
    }

    @Override
    protected final boolean receive(final Operation operation)
            throws ServiceException, TException {

        // With queueing enabled, an operation the queue accepts returns false and is not processed
        // here; a refused one, or disabled queueing, falls through to onOtherReceive.
        if (OperationQueueManager.isEnabled()) {
            final OperationQueueManager queueMgr = OperationQueueManager.getInstance();
            if (queueMgr.tryEnqueue(this, operation)) {
                return false;
            }
            else {
                return onOtherReceive(operation);
            }
        }
        else {
            return onOtherReceive(operation);
        }
    }

    @Override
    protected final boolean onOtherReceive(final Operation operation)
            throws ServiceException, TException {

        blockedMid = operation.param1;
        KeyCache.getInstance().evictKey(blockedMid);

        try {
            final Contact2 contact = AccountManager.getInstance().getContact(blockedMid);
            handleContact(contact);
        }
        catch (final ServiceException e) {
            // INVALID_MID is tolerated and still returns true without any sync; any other service
            // error propagates.
            if (e.code != ErrorCode.INVALID_MID) {
                throw e;
            }
        }

        return true;
    }

    final void handleContact(final Contact2 contact) {
        if (isRequestInstance()) {
            if (blockTaskQueue.isLocked()) {
                try {
                    blockTaskQueue.unlock();
                }
                catch (final Exception e) {
                    // squash
                }
            }
            else {
                notifyContact(contact);
                blockTaskQueue.lock();
            }
        }
        else {
            notifyContact(contact);
        }
    }

    private static void notifyContact(final Contact2 contact) {
        // A null contact is ignored; otherwise the contact is synced by its type into the writable
        // main database.
        if (contact != null) {
            SynchronizationUtil.syncContactByType(contact,
                    DatabaseManager.getWritable(DbType.MAIN));
        }
    }

    /**
     * Reads the same param1 that onOtherReceive stores as blockedMid.
     */
    public static final String getMidFromParams(final Operation operation) {
        return operation.param1;
    }
}
