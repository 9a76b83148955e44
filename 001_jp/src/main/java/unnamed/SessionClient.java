package unnamed;

/**
 * Blocking session client. Each call takes a new id, borrows a SessionService and gives it back in
 * finally.
 */
public final class SessionClient extends BaseClient {
    protected SessionClient(ConnectionType ct) {
        super(ct);
    }

    @Override
    protected final org.apache.thrift.TServiceClient obtainService(int reqId) {
        // Index 6 must stay paired with the SessionService case in acquire, or this cast fails.
        return (SessionService) ServiceRegistry.getInstance()
                .acquire(6, reqId, this.connectionType);
    }

    @Override
    protected final void releaseService(int reqId) {
        ServiceRegistry.getInstance()
                .releaseLegacyK(reqId);
    }

    /**
     * Send and receive use the same borrowed stub. The id is taken before try, so finally always
     * has one to release.
     */
    public final RequestTokenResponse execute(AuthRequest request) throws ServiceException, ConnectionException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            SessionService svc = (SessionService)getService(reqId);
            svc.sendExecute(request);
            return svc.receiveExecute();
        } catch (ServiceException exc) {
            // The handler runs first, then the original exception is rethrown, so the caller still
            // sees it.
            handleServiceException(exc);
            throw exc;
        } catch (ConnectionException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            // Runs on success and on every failure, returning the stub to the pool.
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    public final OverUnderStatus executeWith(AuthRequest request, String paramA, String paramB) throws ServiceException, ConnectionException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            SessionService svc = (SessionService)getService(reqId);
            svc.sendExecuteWith(request, paramA, paramB);
            return svc.receiveExecuteWith();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (ConnectionException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    public final String fetchId() throws ServiceException, ConnectionException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            SessionService svc = (SessionService)getService(reqId);
            svc.sendFetchId();
            return svc.receiveFetchId();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (ConnectionException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    public final SummaryResponse fetchSummary(String paramA, String paramB) throws ServiceException, ConnectionException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            SessionService svc = (SessionService)getService(reqId);
            svc.sendFetchSummary(paramA, paramB);
            return svc.receiveFetchSummary();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (ConnectionException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }
}
