package unnamed;

import java.util.List;


/**
 * Withdraws the invitations of some members to a group. Their pending memberships are dropped
 * from the local database once the server has taken it; the operation carries the group in param1
 * and the members in param2.
 */
public final class CancelInvitationMessage extends RequestReceiveOperation {

    String groupId;
    List memberIds;

    public CancelInvitationMessage() {
        super(OperationType.CANCEL_INVITATION_GROUP, false);
    }

    public CancelInvitationMessage(String groupId, List memberIds, ResultCallback4 callback) {
        super(OperationType.CANCEL_INVITATION_GROUP, callback);
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    public static final String extractGroupId(Operation operation) {
        return operation.param1;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final List getMemberIds() {
        return memberIds;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().cancelGroupInvitation(getReqSeq(), groupId, memberIds, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                removeMemberships(groupId, memberIds);
                executeCallback();
            }

            @Override
            public void onError(Throwable error) {
                CancelInvitationMessage.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) throws ServiceException {
        removeMemberships(operation.param1, splitIds(operation.param2));
        return true;
    }

    private static void removeMemberships(String groupId, List mids) {
        if (groupId != null && mids != null && !mids.isEmpty()) {
            GroupDatabase.deleteMemberships(groupId, (String[]) mids.toArray(new String[mids.size()]));
        }
    }
}
