package unnamed;

/**
 * Result of adding a contact again by nickname: the returned contact is applied and the operation
 * completes, or the operation fails with the error.
 */
final class NicknameContactCallback implements ResultCallback5 {
    private final AddContactOperation operation;

    NicknameContactCallback(AddContactOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSuccess(Object result) {
        Contact2 contact = (Contact2) result;
        if (contact != null) {
            this.operation.applyContact(contact);
        }
        this.operation.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        this.operation.onError(error);
    }
}
