package unnamed;

/**
 * Reads the account migration token from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class AccountMigrationTokenHandler extends AbstractResponseHandler {
    private final AccountMigrationClient client;

    AccountMigrationTokenHandler(LongPollingClient owner, int requestId, ResultCallback5 callback, AccountMigrationClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object createResult() {
        return client.recvIssueTokenForAccountMigration();
    }
}
