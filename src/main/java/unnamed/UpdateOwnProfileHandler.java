package unnamed;

/**
 * The server's word that the account's own profile changed with no request of this device waiting
 * for it (a new profile picture stored through object storage, say): the stored profile is read
 * from the server again before the screens that watch UPDATE_PROFILE draw it.
 */
public final class UpdateOwnProfileHandler extends ReceiveOperation {
    public UpdateOwnProfileHandler() {
        super(OperationType.UPDATE_PROFILE);
    }

    @Override
    protected final boolean receive(Operation operation) {
        ProfileStore.syncFromServer();
        return true;
    }
}
