/*
 * Asks the server to unblock a contact and applies the resulting contact to the local database.
 * execute2 picks the call by the stored block status and finishes at once when nothing is blocked.
 * A request instance can be reached twice, by the response and by the server operation;
 * requestLock lets the first call apply the contact and the second only release the lock. Applying
 * syncs the contact, fetches it again when it carries the buddy flag and refreshes friends.
 */
package unnamed;

import org.apache.thrift.TException;

public final class UnblockContactTask extends RequestReceiveOperation {
	
	private final ResultCallback5 callback3;
	
	private final RequestLock requestLock;
	
	/**
	 * Set by the caller, or by onOtherReceive from the operation's param1.
	 */
	String contactId;
	
	public UnblockContactTask() {
		super(OperationType.UNBLOCK_CONTACT, false);
		this.requestLock = new RequestLock();
		this.callback3 = new UnblockAckCallback(this);
	}
	
	public UnblockContactTask(final String contactId,
			final ResultCallback4 listener) {
		super(OperationType.UNBLOCK_CONTACT, listener);
		this.requestLock = new RequestLock();
		this.callback3 = new UnblockAckCallback(this);
		this.contactId = contactId;
	}
	
	public final String getContactId() {
		return this.contactId;
	}
	
	@Override
	protected final void execute2(int requestId) {
		boolean sent = false;
		final Buddy chatInfo = ContactDao.getContactById(DatabaseManager
				.getReadable(DbType.MAIN), this.contactId);
		// No local contact, no status, or any status other than the three blocked ones sends
		// nothing and completes the task directly.
		if (chatInfo != null) {
			final BuddyStatus status = chatInfo.getStatus();
			if (status != null) {
				switch (status) {
				case BLOCKED:
				case DELETED_BLOCKED:
					AccountManager
							.getInstance()
							.unblockContact(getReqSeq(), this.contactId, callback3);
					sent = true;
					break;
				case BLOCKED_RECOMMENDED:
					AccountManager.getInstance().unblockRecommendedContact(
							getReqSeq(), this.contactId, callback3);
					sent = true;
					break;
				default:
					break;
				}
			}
		}
		if (!sent) {
			this.executeCallback();
		}
	}
	
	@Override
	protected final boolean receive(Operation Operation)
			throws ServiceException, TException {
		// With the queue manager on, onOtherReceive runs only when tryHandle does not take the
		// operation.
		if (!OperationQueueManager.isEnabled()) {
			return this.onOtherReceive(Operation);
		}
		return !OperationQueueManager.getInstance().tryHandle(this, Operation)
				&& this.onOtherReceive(Operation);
	}
	
	@Override
	protected final boolean onOtherReceive(final Operation operation) throws ServiceException, TException {
		contactId = operation.param1;
		Contact2 contact = null;
		try {
			contact = AccountManager.getInstance().getContact(contactId);
		} catch (ServiceException e) {
			// A contact id the server rejects as INVALID_MID counts as handled, with nothing
			// applied.
			if (e.code == ErrorCode.INVALID_MID) {
				return true;
			}
			throw e;
		}
		onContactLoaded(contact);
		return true;
	}

	final void onContactLoaded(Contact2 contact) {
		if (this.isRequestInstance()) {
			if (this.requestLock.isLocked()) {
				try {
					this.requestLock.unlock();
				} catch (Exception ex) {
				}
			} else {
				applyContact(contact);
				this.requestLock.lock();
			}
		} else {
			applyContact(contact);
		}
	}

	private final void applyContact(Contact2 contact) {
		if (contact != null) {
			SynchronizationUtil.syncContactByType(contact,
					DatabaseManager.getWritable(DbType.MAIN));
			int n = ContactFlag.BUDDY.mask;
			// Every bit of the BUDDY mask must be set, not just one.
			if ((contact.attributes & n) == n) {
				this.loadContact(contact.mid, 0);
			}
			if (contact.status == ContactStatus.FRIEND) {
				ContactManager.getInstance().refreshContact(contact.mid);
			}
		}
	}
	
	final void loadContact(final String contactId, final int reqSeq) {
		AccountManager.getBackgroundInstance().fetchContact(contactId,
				new UnblockRetryCallback(this, reqSeq, contactId));
	}
}
