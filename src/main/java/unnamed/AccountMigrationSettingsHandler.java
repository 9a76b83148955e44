package unnamed;

/**
 * Reads the account migration settings token from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class AccountMigrationSettingsHandler extends AbstractResponseHandler {
    private final AccountMigrationClient client;

    AccountMigrationSettingsHandler(LongPollingClient owner, int requestId, ResultCallback5 callback, AccountMigrationClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object createResult() {
        return client.recvIssueTokenForAccountMigrationSettings();
    }
}
