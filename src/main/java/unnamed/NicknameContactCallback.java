package unnamed;

import java.util.Map;

/**
 * Result of adding a contact again by nickname: the added contact is applied and the operation
 * completes, or the operation fails with the error.
 */
final class NicknameContactCallback implements ResultCallback5 {
    private final AddContactOperation operation;

    NicknameContactCallback(AddContactOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSuccess(Object result) {
        // the server answers with the contacts it added, by mid
        Contact2 contact = (result == null) ? null : (Contact2) ((Map) result).get(this.operation.contactMid);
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
