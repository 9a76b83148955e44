/*
 * Sends account-migration token requests asynchronously through pooled stubs of service type 12
 * and reports each outcome to a ResultCallback5. Each send takes a fresh request id from
 * ServiceClientPool and gets the stub for that id. It then attaches a handler, built with this
 * client, the id and the callback, as the listener of the stub's HTTP transport, and only then
 * sends. Because a listener is set, sending returns at once and the handler receives the response
 * later.
 */
package unnamed;

import org.apache.thrift.TServiceClient;

public final class LongPollingClient extends BaseServiceClient
{

    @Override
    protected final TServiceClient createService(int i)
    {
        // Builds or reuses a type-12 stub for the session's connection type; the pool records it
        // under this request id.
        return (AccountMigrationClient) ServiceClientPool.getInstance().obtain(12, i, session);
    }

    protected LongPollingClient(ConnectionType apiProtocol)
    {
        super(apiProtocol);
    }

    @Override
    protected final void releaseId(int i)
    {
        // Puts the stub held under this id back into the pool cache; an id that is not active is
        // ignored.
        ServiceClientPool.getInstance().release(i);
    }

    public final void sendString(String value, ResultCallback5 resultCallback)
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            // Obtaining a stub resets its transport listener, so the handler is attached after
            // acquisition and before the send call writes and flushes.
            AccountMigrationClient client = (AccountMigrationClient) acquireStub(requestId);
            ((ThriftHttpClient) client.getOutputProtocol().getTransport()).setListener(new AccountMigrationTokenHandler(this, requestId, resultCallback, client));
            client.sendIssueTokenForAccountMigration(value);
        }
        catch (Exception exception)
        {
            // A failure while getting the stub, attaching the handler or sending goes to
            // deliverError with the id and callback instead of being thrown.
            deliverError(requestId, resultCallback, exception);
        }
    }

    /**
     * Same sequence as sendString, with a settings handler and the flag passed to the settings
     * call.
     */
    public final void sendBoolean(boolean flag, ResultCallback5 resultCallback)
    {
        int requestId = ServiceClientPool.getInstance().nextId();
        try
        {
            AccountMigrationClient client = (AccountMigrationClient) acquireStub(requestId);
            ((ThriftHttpClient) client.getOutputProtocol().getTransport()).setListener(new AccountMigrationSettingsHandler(this, requestId, resultCallback, client));
            client.sendIssueTokenForAccountMigrationSettings(flag);
        }
        catch (Exception exception)
        {
            deliverError(requestId, resultCallback, exception);
        }
    }
}
