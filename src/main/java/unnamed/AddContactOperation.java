/*
 * Handles the event where another user adds this user as a contact. As a request, execute2 fetches
 * the contact through BlockContactCallback. As an incoming operation, receive may let
 * OperationQueueManager defer it; otherwise onOtherReceive loads the contact and passes it to
 * applyContact. applyContact stores the contact as a friend in the main database, re-fetches
 * contacts whose attributes carry the BUDDY flag, and clears cached profile images and files for
 * that user. When alerts are on and the process is not the main one, a ContactAddedAlertTask runs
 * on the background executor.
 */
package unnamed;

import org.apache.thrift.TException;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * <p>
 * 相手がこちらの友だちリストに追加したことを通知します。
 */
public final class AddContactOperation extends RequestReceiveOperation {

	/**
	 * Only the constructors set these three fields; the no-argument constructor leaves them null.
	 */
	String contactMid; // target user
	String nickname;
	ContactRevision contact;

	/**
	 * Makes applyContact do its work at most once on a request instance; see the check at its
	 * start.
	 */
	private final AtomicBoolean handled = new AtomicBoolean(false);

	public AddContactOperation() {
		super(OperationType.ADD_CONTACT, false);
	}

	public AddContactOperation(String contactMid, ContactRevision contact, ResultCallback4 callback) {
		// Delegates with a null nickname.
		this(contactMid, null, contact, callback);
	}

	public AddContactOperation(String contactMid, String nickname, ContactRevision contact, ResultCallback4 callback) {
		super(OperationType.ADD_CONTACT, callback);

		this.contactMid = contactMid;
		this.nickname = nickname;
		this.contact = contact;
	}

	public final String getContactMid() {
		return this.contactMid;
	}

	@Override
	protected final void execute2(final int reqSeq) {
		final AccountManager accountManager = AccountManager.getInstance();
		accountManager.fetchContact(contactMid, new BlockContactCallback(this));
	}

	@Override
	protected final boolean receive(final Operation op) throws ServiceException, TException {
		// With the queue enabled, a successful deferral returns false so the operation is not
		// treated as handled now. A refused deferral, or a disabled queue, processes it at once.
		if (OperationQueueManager.isEnabled()) {
			if (OperationQueueManager.getInstance().deferOperation(this, op)) {
				return false;
			} else {
				return onOtherReceive(op);
			}
		} else {
			return onOtherReceive(op);
		}
	}

	@Override
	protected final boolean onOtherReceive(final Operation op) throws ServiceException, TException {
		final String targetMid = op.param1;
		Contact2 contact = null;
		try {
			// INVALID_MID means the user is not known to the server, so false is returned. Other
			// service errors propagate.
			contact = AccountManager.getInstance().getContact(targetMid);
		} catch (ServiceException e) {
			if (e.code != ErrorCode.INVALID_MID) {
				throw e;
			}
			// 追加したユーザがシステムに存在しない
			return false;
		}

		// A null contact skips storing and the alert, but the method still returns true.
		if (contact != null) {
			applyContact(contact);
		}

		// Alerts are raised only outside the main process. The task gets this operation, the id
		// and the loaded contact.
		if (isAlertEnabled(op) && contact != null && !ApplicationHolder.getApplication().isMainProcess()) {
			ExecutorType activityType = ExecutorType.BASEACTIVITY;
			BackgroundExecutor.getExecutor().execute(new ContactAddedAlertTask(this, targetMid, contact));
		}

		return true;
	}

	final void applyContact(final Contact2 contact) {
		if (isRequestInstance() && handled.getAndSet(true)) {
			return;
		}

		// Status is forced to FRIEND before syncing, whatever the server returned.
		contact.status = ContactStatus.FRIEND;

		SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
		SynchronizationUtil.syncFriend(contact, database);

		int attributeCapableBuddy = ContactFlag.BUDDY.mask;
		// Every bit of the BUDDY mask must be set. For example, with a hypothetical mask 0b100,
		// attributes 0b101 pass and 0b001 do not.
		if ((contact.attributes & attributeCapableBuddy) == attributeCapableBuddy) {
			fetchContact(contact.mid, 0);
		}

		final String mid = contact.mid;
		// Drops the cached own-profile bitmap, then profile images and both variants of the
		// profile files for this mid, so fresh ones are loaded later.
		BitmapCacheManager.getInstance().remove(BitmapCacheKey.forOwnProfile(true, mid));
		ProfileImageCleaner.clean(mid);
		ChatDirectoryUtils.clearProfileFiles(true, mid, true);
		ChatDirectoryUtils.clearProfileFiles(true, mid, false);
	}

	// 対象ユーザーの情報を取得し直す
	final void fetchContact(final String targetMid, final int target) {
		// Uses the sync instance. The callback carries this operation, the id and the target
		// value.
		AccountManager.getSyncInstance().fetchContact(targetMid, new FetchContactCallback(this, targetMid, target));
	}
}
