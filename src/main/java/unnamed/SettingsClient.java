/*
 * Sends the two account-migration token requests asynchronously on stub index 12. Each method
 * installs a reply callback on the stub's transport before sending, and that callback later
 * releases the id through releaseService.
 */
package unnamed;

public final class SettingsClient extends BaseClient {
    protected SettingsClient(ConnectionType ct) {
        super(ct);
    }

    @Override
    protected final org.apache.thrift.TServiceClient obtainService(int reqId) {
        // The cast holds only while index 12 maps to AccountMigrationClient in acquire.
        return (AccountMigrationClient) ServiceRegistry.getInstance()
                .acquire(12, reqId, this.connectionType);
    }

    @Override
    protected final void releaseService(int reqId) {
        ServiceRegistry.getInstance().release(reqId);
    }

    public final void setNameAsync(String name, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance().nextId();
        try {
            AccountMigrationClient svc = (AccountMigrationClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new SettingStringCallback(this, reqId, callback, svc));

            svc.sendIssueTokenForAccountMigration(name);
        }
        catch (Exception exc) {
            // Errors from borrowing or sending go to handleAsyncError instead of the caller.
            handleAsyncError(reqId, callback, exc);
        }
    }

    public final void setFlagAsync(boolean flag, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance().nextId();
        try {
            AccountMigrationClient svc = (AccountMigrationClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new SettingBooleanCallback(this, reqId, callback, svc));

            // flag is sent unchanged; SettingBooleanCallback reads the matching settings reply.
            svc.sendIssueTokenForAccountMigrationSettings(flag);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }
}
