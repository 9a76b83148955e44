package unnamed;


/**
 * Declines the invitation to a group. The group is dropped from the local database once the
 * server has taken the decline, whether this device sent it or another one did.
 */
public final class RejectInvitationMessage extends RequestReceiveOperation {

    String groupId;

    public RejectInvitationMessage() {
        super(OperationType.REJECT_GROUP_INVITATION, false);
    }

    public RejectInvitationMessage(String groupId, ResultCallback4 callback) {
        super(OperationType.REJECT_GROUP_INVITATION, callback);
        this.groupId = groupId;
    }

    /** The group that was declined. */
    public final String getResult() {
        return groupId;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().rejectGroupInvitation(getReqSeq(), groupId, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                GroupDatabase.deleteGroup(groupId);
                executeCallback();
            }

            @Override
            public void onError(Throwable error) {
                RejectInvitationMessage.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) throws ServiceException {
        GroupDatabase.deleteGroup(operation.param1);
        return true;
    }
}
