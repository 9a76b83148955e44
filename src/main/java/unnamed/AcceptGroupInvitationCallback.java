package unnamed;

/**
 * Ends the acceptance of a group invitation: once the server took it, the group is fetched and
 * stored as joined, and the operation completes. The server's own notice of the join applies the
 * group too; whichever comes first does it.
 */
final class AcceptGroupInvitationCallback implements ResultCallback5 {
    final AcceptGroupInviteOperation operation;

    AcceptGroupInvitationCallback(AcceptGroupInviteOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            Group group = AccountManager.getInstance().syncGroup(operation.groupMid);
            operation.applyGroupInfo(group);
            operation.executeCallback();
        } catch (Exception e) {
            operation.onError(e);
        }
    }

    @Override
    public final void onError(Throwable error) {
        operation.onError(error);
    }
}
