/*
 * Sends the request-token, age-check and auth-URL calls on stub index 6 and waits for each reply
 * on the caller's thread. Every method takes a fresh id, sends and reads on the same borrowed
 * stub, and passes ServiceException or TException to the base class handlers before rethrowing.
 * There is no asynchronous form, so no callback ever holds one of these ids.
 */
package unnamed;

import org.apache.thrift.TException;

/**
 * Blocking session client. Each call takes a new id, borrows a CarrierAgeCheckClient and gives it back in
 * finally.
 */
public final class SessionClient extends BaseClient {
    protected SessionClient(ConnectionType ct) {
        super(ct);
    }

    @Override
    protected final org.apache.thrift.TServiceClient obtainService(int reqId) {
        // Index 6 must stay paired with the CarrierAgeCheckClient case in acquire, or this cast fails.
        return (CarrierAgeCheckClient) ServiceRegistry.getInstance()
                .acquire(6, reqId, this.connectionType);
    }

    @Override
    protected final void releaseService(int reqId) {
        // releaseLegacyK and release end in the same recycle, so which one is called does not
        // change what is freed.
        ServiceRegistry.getInstance()
                .releaseLegacyK(reqId);
    }

    /**
     * Sends the request as given and returns the token response read back from the server.
     */
    public final RequestTokenResponse execute(AuthRequest request) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            CarrierAgeCheckClient svc = (CarrierAgeCheckClient)getService(reqId);
            svc.sendRetrieveRequestToken(request);
            return svc.recvRetrieveRequestToken();
        } catch (ServiceException exc) {
            // The handler runs before the rethrow; if the handler throws, the caller gets its
            // exception instead.
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            // The release runs in finally, so the stub goes back to the pool even when the send or
            // the read throws.
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    /**
     * paramA and paramB are sent after request, in that order; swapping them changes the call.
     */
    public final OverUnderStatus executeWith(AuthRequest request, String paramA, String paramB) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            CarrierAgeCheckClient svc = (CarrierAgeCheckClient)getService(reqId);
            svc.sendCheckUserAge(request, paramA, paramB);
            return svc.recvCheckUserAge();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    /**
     * No arguments are sent; the returned string is the auth URL read from the reply.
     */
    public final String fetchId() throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            CarrierAgeCheckClient svc = (CarrierAgeCheckClient)getService(reqId);
            svc.sendRetrieveOpenIdAuthUrlWithDocomo();
            return svc.recvRetrieveOpenIdAuthUrlWithDocomo();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }

    /**
     * Same two-string shape as executeWith, but without an AuthRequest.
     */
    public final UserAgeCheckResult fetchSummary(String paramA, String paramB) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            CarrierAgeCheckClient svc = (CarrierAgeCheckClient)getService(reqId);
            svc.sendCheckUserAgeWithDocomo(paramA, paramB);
            return svc.recvCheckUserAgeWithDocomo();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyK(reqId);
        }
    }
}
