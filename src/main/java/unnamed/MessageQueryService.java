/*
 * Blocking place-search client over a pooled PlaceSearchClient stub. A slot is taken, the request
 * is sent and its reply received, and the slot is released in a finally. A ServiceException or
 * TException goes through the shared handlers before it is rethrown.
 */
package unnamed;

import java.util.List;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

public final class MessageQueryService extends BaseServiceClient {

    protected MessageQueryService(ConnectionType protocol)
    {
        super(protocol);
    }

    @Override
    protected final void releaseId(int slot)
    {
        ServiceClientPool.getInstance()
            .releaseLegacyG(slot);
    }

    @Override
    protected final TServiceClient createService(int protocolKind)
    {
        // The pool result is cast to PlaceSearchClient, the type queryNearby expects from
        // acquireStub.
        return (PlaceSearchClient) ServiceClientPool.getInstance().obtain(
            10, protocolKind, session);
    }

    public final List queryNearby(PlaceSearchProvider location, String name, String category, double first, double next, int kind)
        throws ServiceException, TException
    {
        // The same slot id is used for the stub and for the release in finally, which calls the
        // same pool method as releaseId.
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            PlaceSearchClient clientRef = (PlaceSearchClient) acquireStub(slot);
            clientRef.sendGetPlaceSearchInfo(location, name, category, first, next, kind);
            // send and recv run in that order on one stub, and the reply is read before finally
            // frees the slot.
            return clientRef.receiveGetPlaceSearchInfo();
        }
        catch (ServiceException remoteEx) {
            handleServiceException(remoteEx);
            throw remoteEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyG(slot);
        }
    }
}
