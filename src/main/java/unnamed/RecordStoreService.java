/*
 * Blocking client for three calls on a pooled AccountClient stub. Each takes a slot from the pool,
 * gets the stub for it, makes one call and releases the slot with releaseLegacyL in a finally, so
 * every exit path returns it. PaymentException is rethrown untouched. A ServiceException goes
 * through handleServiceException, and a TException through onSystemException, before it is
 * rethrown.
 */
package unnamed;

import java.util.List;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

public final class RecordStoreService extends BaseServiceClient {

    protected RecordStoreService(ConnectionType protocol)
    {
        super(protocol);
    }

    @Override
    protected final void releaseId(int slot)
    {
        ServiceClientPool.getInstance()
            .releaseLegacyL(slot);
    }

    @Override
    protected final TServiceClient createService(int protocolKind)
    {
        // The cast ties this class to AccountClient, which every method here expects back from
        // acquireStub.
        return (AccountClient) ServiceClientPool.getInstance()
            .obtain(11, protocolKind, session);
    }

    public final boolean hasPendingRecords()
        throws PaymentException, ServiceException, TException
    {
        // Returns the stub's hasAccount result unchanged.
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            AccountClient svc = (AccountClient) acquireStub(slot);
            return svc.hasAccount();
        }
        catch (PaymentException remoteEx) {
            // Rethrown as is, so it skips both shared handlers that the other two exception types
            // pass through.
            throw remoteEx;
        }
        catch (ServiceException svcEx) {
            handleServiceException(svcEx);
            throw svcEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            // Releases through the same pool method as releaseId, once per call.
            ServiceClientPool.getInstance().releaseLegacyL(slot);
        }
    }

    public final List filterRecords(List friendIds, FriendType filterBy)
        throws PaymentException, ServiceException, TException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            AccountClient svc = (AccountClient) acquireStub(slot);
            // The friend id list and filter go to the stub unchanged, and its List reply is
            // returned as is.
            return svc.validateEligibleFriends(friendIds, filterBy);
        }
        catch (PaymentException remoteEx) {
            throw remoteEx;
        }
        catch (ServiceException svcEx) {
            handleServiceException(svcEx);
            throw svcEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyL(slot);
        }
    }

    public final RecordResult fetchRecord(RecordKey recordKey)
        throws PaymentException, ServiceException, TException
    {
        int slot = ServiceClientPool.getInstance().nextId();
        try {
            AccountClient svc = (AccountClient) acquireStub(slot);
            // Returns the checkCanUnregister reply for the key unchanged, with the same error
            // routing as the other two methods.
            return svc.checkCanUnregister(recordKey);
        }
        catch (PaymentException remoteEx) {
            throw remoteEx;
        }
        catch (ServiceException svcEx) {
            handleServiceException(svcEx);
            throw svcEx;
        }
        catch (TException localEx) {
            onSystemException(localEx);
            throw localEx;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyL(slot);
        }
    }
}
