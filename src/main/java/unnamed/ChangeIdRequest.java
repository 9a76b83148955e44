package unnamed;

/**
 * Registers the user's ID with the server. When the server took it, the ID is stored in the
 * profile and the request completes; a refusal fails it. The server's notice of the profile
 * change completes it too.
 */
final class ChangeIdRequest extends RequestReceiveOperation implements ResultCallback5 {
    private final String userId;

    ChangeIdRequest(String userId, ResultCallback4 callback) {
        super(OperationType.UPDATE_PROFILE, callback);
        this.userId = userId;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getInstance().registerUserid(reqSeq, userId, this);
    }

    /** The server took the ID. */
    @Override
    public final void onSuccess(Object result) {
        ProfileStore.setField(ProfileField.ID, userId);
        executeCallback();
    }

    @Override
    protected final boolean receive(Operation operation) {
        return true;
    }
}
