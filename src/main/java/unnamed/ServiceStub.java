/*
 * Makes blocking lookup calls through a LocationLookupClient taken from ServiceClientPool: each
 * call takes a fresh request ID, sends the request, waits for the reply, and returns the ID to the
 * pool in finally on every outcome.
 */
package unnamed;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

public final class ServiceStub extends BaseServiceClient {

    @Override
    protected final TServiceClient createService(int requestId) {
        return (LocationLookupClient) ServiceClientPool.getInstance().obtain(8, requestId, session);
    }

    protected ServiceStub(ConnectionType session) {
        super(session);
    }

    @Override
    protected final void releaseId(int requestId) {
        ServiceClientPool.getInstance().releaseLegacyE(requestId);
    }

    public final LookupNearbyResult invokeService(String query, GeoLocation location, PlaceCategory category, String locale) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            // acquireStub may throw DuplicateAuthException before any request is sent; the ID is
            // still released in finally.
            LocationLookupClient client = (LocationLookupClient) acquireStub(requestId);
            client.lookupNearby(query, location, category, locale);
            return client.receiveLookupNearby();
        } catch (ServiceException e) {
            BaseServiceClient.handleServiceException(e);
            throw e;
        } catch (TException e2) {
            onSystemException(e2);
            throw e2;
        } finally {
            ServiceClientPool.getInstance().releaseLegacyE(requestId);
        }
    }

    /**
     * Same flow as invokeService, for the phone-number lookup.
     */
    public final LoginResult invokeSimpleService(String phoneNumber, String password) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            LocationLookupClient client = (LocationLookupClient) acquireStub(requestId);
            client.lookupByPhoneNumber(phoneNumber, password);
            return client.receiveLookupByPhoneNumber();
        } catch (ServiceException e) {
            BaseServiceClient.handleServiceException(e);
            throw e;
        } catch (TException e2) {
            onSystemException(e2);
            throw e2;
        } finally {
            ServiceClientPool.getInstance().releaseLegacyE(requestId);
        }
    }

}
