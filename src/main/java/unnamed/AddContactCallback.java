package unnamed;

import java.util.Map;

/**
 * Ends the adding of a contact by mid: the server answers with the added contacts by mid, and the
 * one asked for is stored as a friend before the operation completes.
 */
final class AddContactCallback implements ResultCallback5 {
    final AddContactOperation operation;
    final String contactMid;

    AddContactCallback(AddContactOperation operation, String contactMid) {
        this.operation = operation;
        this.contactMid = contactMid;
    }

    @Override
    public final void onSuccess(Object result) {
        Contact2 contact = (result == null) ? null : (Contact2) ((Map) result).get(contactMid);
        if (contact == null) {
            operation.onError(new ServiceException(ErrorCode.NOT_FOUND, "contact is null.", null));
            return;
        }
        operation.applyContact(contact);
        operation.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        operation.onError(error);
    }
}
