package unnamed;

/**
 * Stores the contact fetched for a user who registered through an SNS account. A failed fetch
 * leaves the SNS link that was already saved.
 */
final class RegisterSnsListener implements ResultCallback5 {
    final RegisterUserHandler owner;

    RegisterSnsListener(RegisterUserHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        Contact2 contact = (Contact2) result;
        if (contact != null) {
            SynchronizationUtil.syncContactByType(contact, DatabaseManager.getWritable(DbType.MAIN));
        }
    }

    @Override
    public final void onError(Throwable error) {
    }
}
