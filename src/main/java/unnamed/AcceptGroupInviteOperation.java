/*
 * Accepts a group invitation and records the result locally, either as a request this client sends
 * or as an incoming operation. As a request, execute2 clears the cached membership for groupMid
 * and asks AccountManager to accept, passing this operation to AcceptGroupInvitationCallback. As
 * an incoming operation, receive fetches the group and hands it to applyGroupInfo, which writes
 * invitees, members, the group row and the current user's accepted membership. It then adds a
 * group chat message only when the user is an accepted member and a chat exists. The handled flag
 * is shared by these paths, so applyGroupInfo does its work at most once per request instance.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.model.UserProfile;



/**
 * <p>
 * 自分宛ての招待を許可したイベントです。メッセージには対象のグループIDが含まれます。
 */
public final class AcceptGroupInviteOperation extends RequestReceiveOperation {

	private final ChatBo messageService = new ChatBo();

	/**
	 * Group id the request acts on. Only the two-argument constructor sets it, so it stays null on
	 * instances built for incoming operations.
	 */
	String groupMid;
	/**
	 * Set by the first applyGroupInfo call on a request instance. getAndSet checks and sets in one
	 * atomic step, so a second call, even from another thread, returns early.
	 */
	private AtomicBoolean handled = new AtomicBoolean(false);

	/**
	 * Used for incoming operations. It passes false where the request constructor passes a
	 * callback, and it leaves groupMid unset.
	 */
	public AcceptGroupInviteOperation() {
		super(OperationType.ACCEPT_GROUP_INVITATION, false);
	}

	public AcceptGroupInviteOperation(String groupMid, ResultCallback4 callback) {
		super(OperationType.ACCEPT_GROUP_INVITATION, callback);

		this.groupMid = groupMid;
	}

	public final String getGroupMid() {
		return groupMid;
	}

	@Override
	protected final void execute2(final int reqSeq) {
		ChatMembershipCache.getInstance().remove(groupMid);
		// Sends getReqSeq() rather than the reqSeq argument. The callback keeps this operation so
		// it can report the result back.
		AccountManager.getInstance().acceptGroupInvitation(getReqSeq(), groupMid,
				new AcceptGroupInvitationCallback(this));
	}

	public static final String extractGroupMid(final Operation op) {
		// Reads the same field that receive uses as the group id.
		return op.param1;
	}

	@Override
	protected final boolean receive(final Operation op) throws ServiceException, TException {
		try {
			String targetGid = op.param1;
			Group group;
			// A group already stored locally is refreshed through syncGroup. An unknown group is
			// loaded with getGroup. Either call yields the Group applied below.
			if (GroupDao.findGroup(targetGid) != null) {
				group = AccountManager.getInstance().syncGroup(targetGid);
			} else {
				group = AccountManager.getInstance().getGroup(targetGid);
			}

			// Keys the cache removal by the id the server returned, not by param1.
			ChatMembershipCache.getInstance().remove(group.id);

			// The early-return guard in applyGroupInfo only takes effect when isRequestInstance()
			// is true.
			applyGroupInfo(group);

			UserProfile self = ProfileStore.getProfile();
			// Requires all three: a loaded profile, accepted membership in the main database, and
			// an existing chat. If any fails, no message is added.
			if ( self != null && MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN),
					targetGid, self.getMid()) && ChatBo.hasChat(targetGid)) {
				List<String> targetUserMids = new ArrayList<String>();
				targetUserMids.add(self.getMid());
				// Records a group chat message naming only the current user, dated by the
				// operation's createdTime in milliseconds.
				ChatBo.addChatMessage(ChatType.GROUP, targetGid, null,
						targetUserMids, new Date(op.createdTime));
			}
		} catch (ServiceException e) {
			// A code-less error is rethrown. INVALID_MID and NOT_A_MEMBER are swallowed, so the
			// operation still returns true. Any other code is rethrown.
			if (e.code == null) {
				throw e;
			}
			switch (e.code) {
			case INVALID_MID:
			case NOT_A_MEMBER:
				break;
			default:
				throw e;
			}
		}

		return true;
	}

	final void applyGroupInfo(final Group group) {
		if (isRequestInstance() && handled.getAndSet(true)) {
			return;
		}

		final String targetGid = group.id;
		final SQLiteDatabase main = DatabaseManager.getReadable(DbType.MAIN);

		// Invitees are stored with the accepted flag false and members with true, both dated by
		// group.createdTime. A contact missing from the local table is saved first so the member
		// row has a matching contact.
		if (group.invitees != null) {
			for (Contact2 contact : (List<Contact2>) group.invitees) {
				boolean unreached = !ContactDao.hasContact(main, contact.mid);
				if (unreached) {
					InviteIntoGroupEvent.saveContact(contact);
				}
				GroupDao.upsertMember(targetGid, contact.mid, false, group.createdTime);
			}
		}

		if (group.members != null) {
			for (Contact2 contact : (List<Contact2>) group.members) {
				boolean unreached = !ContactDao.hasContact(main, contact.mid);
				if (unreached) {
					InviteIntoGroupEvent.saveContact(contact);
				}
				GroupDao.upsertMember(targetGid, contact.mid, true, group.createdTime);
			}
		}

		// GroupInfo
		String myMid = ProfileStore.getProfile().getMid();
		// A new group is inserted as accepted, NORMAL status and NORMAL kind. An existing row is
		// updated with NORMAL status, ListType.NEW, the current time and the server's
		// preventJoinByTicket.
		if (GroupDao.findGroup(targetGid) == null) {
			GroupInfo groupInfo = new GroupInfo();
			// General
			groupInfo.setCreatedTime(group.createdTime);
			groupInfo.setAccepted(true);

			groupInfo.setId(group.id);
			groupInfo.setName(group.name);
			groupInfo.setPictureStatus(group.pictureStatus);
			groupInfo.setStatus(GroupStatus.NORMAL);
			groupInfo.setKind(ListType.NORMAL);

			groupInfo.setUpdatedTime(System.currentTimeMillis());
			groupInfo.setPreventJoinByTicket(group.preventJoinByTicket);
			// The creator is optional; without one, the creator fields stay unset.
			if (group.creator != null) {
				groupInfo.setCreatorMid(group.creator.mid);
				groupInfo.setCreatorName(group.creator.displayName);
			}
			GroupDao.insertGroup(groupInfo);
		} else {
			// General
			GroupDao.updateGroup(targetGid, false, null, false, null, true, GroupStatus.NORMAL,
					true, false, true, ListType.NEW, true, System.currentTimeMillis(),
					true, group.preventJoinByTicket);
		}

		// groupmember
		GroupDao.updateMembership(targetGid, myMid, true);
		// Runs after the current user's membership row is marked accepted.
		PostSyncHelper.ensureAccepted(targetGid, false);
	}
}
