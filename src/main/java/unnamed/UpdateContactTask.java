/*
 * Sends a contact setting change and applies the changed settings locally when the server's
 * operation arrives. onOtherReceive reads the contact id from param1 and a bit set of changed
 * settings from param2. applySettings then works through every ContactSetting whose bits are all
 * present. A request instance alternates on its lock: the first call applies and locks, and the
 * next only unlocks.
 */
package unnamed;

import org.apache.thrift.TException;

public final class UpdateContactTask extends RequestReceiveOperation {
	
	private final RequestLock lock;
	
	private String nickname;
	
	String contactId;
	
	ContactSetting setting;
	
	public UpdateContactTask() {
		super(OperationType.UPDATE_CONTACT, false);
		this.lock = new RequestLock();
	}
	
	public UpdateContactTask(final String contactId,
			final ContactSetting setting, final String nickname,
			final ResultCallback4 listener) {
		super(OperationType.UPDATE_CONTACT, listener);
		this.lock = new RequestLock();
		this.contactId = contactId;
		this.setting = setting;
		this.nickname = nickname;
	}
	
	@Override
	protected final void execute2(int requestId) {
		AccountManager.getInstance().updateContact(getReqSeq(),
				this.contactId, this.setting, this.nickname,
				new UpdateContactCallback(this));
	}
	
	public static final String extractContactId(final Operation Operation) {
		return Operation.param1;
	}
	
	@Override
	protected final boolean receive(final Operation Operation) throws ServiceException, TException {
		if (!OperationQueueManager.isEnabled()) {
			return this.onOtherReceive(Operation);
		}
		// When tryHandle takes the operation, this returns false.
		return !OperationQueueManager.getInstance().tryHandle(this, Operation)
				&& this.onOtherReceive(Operation);
	}
	
	@Override
	protected final boolean onOtherReceive(final Operation operation) throws ServiceException, TException {
		final String param1 = operation.param1;
		Contact2 contact = null;
		try {
			contact = AccountManager.getInstance().getContact(param1);
		} catch (ServiceException ex) {
			if (ex.code != ErrorCode.INVALID_MID) {
				throw ex;
			}
			// An INVALID_MID contact id returns false with no change.
			return false;
		}
		// param2 must be a decimal int; anything else throws NumberFormatException.
		int attrFlag = Integer.parseInt(operation.param2);
		applySettings(attrFlag, contact);
		return true;
	}

	final void applySettings(final int n, final Contact2 contact) {
		if (this.isRequestInstance()) {
			if (this.lock.isLocked()) {
				try {
					this.lock.unlock();
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			} else {
				// The lock is taken even when the update throws, so the next call still only
				// unlocks.
				try {
					updateSettingFlags(n, contact);
				} finally {
					this.lock.lock();
				}
			}
		} else {
			updateSettingFlags(n, contact);
		}
	}

	private static void updateSettingFlags(final int flags, final Contact2 contact) {
		boolean contactSynced = false;
		for (final ContactSetting contactSetting : ContactSetting.values()) {
			final int value = contactSetting.getValue();
			if ((value & flags) == value) {
				switch (contactSetting) {
				case CONTACT_SETTING_NOTIFICATION_DISABLE: {
					int v = ContactSetting.CONTACT_SETTING_NOTIFICATION_DISABLE.getValue();
					// Notifications are enabled exactly when the contact's settings lack the
					// disable bit.
					boolean notificationDisabled = (v == (contact.settings & v)); 
					NotificationSettings.getInstance()
							.setNotificationEnabled(contact.mid,
									!notificationDisabled);
					break;
				}
				default:
					// All other matching settings share one database sync per call.
					if (!contactSynced) {
						SynchronizationUtil.syncContactByType(
								contact,
								DatabaseManager
										.getWritable(DbType.MAIN));
						contactSynced = true;
					}
					break;
				}
				int hideValue = ContactSetting.CONTACT_SETTING_CONTACT_HIDE.getValue();
				// A HIDE change whose bit is now clear in the contact's settings refreshes the
				// contact.
				if (value == hideValue && (contact.settings & hideValue) == 0L) {
					ContactManager.getInstance().refreshContact(contact.mid);
				}
			}
		}
	}
}
