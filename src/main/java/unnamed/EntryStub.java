/*
 * Exposes remote calls on a pooled PaidCallClient, each as a blocking method, as an async method
 * that reports to a ResultCallback5, or as both. Every call takes a fresh request id from the
 * ServiceClientPool singleton and gets a client for it through acquireStub. Blocking methods pair
 * a send with its recv and return the id to the pool in finally. Async methods attach a listener
 * task to the HTTP transport before sending, hand it the id and return without reading the reply.
 */
package unnamed;

import java.util.List;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

/**
 * Keeps no fields of its own: the connection type goes to BaseServiceClient, and the session read
 * in createService is inherited.
 */
public final class EntryStub extends BaseServiceClient {

    protected EntryStub(ConnectionType protocol) {
        super(protocol);
    }

    @Override
    protected final TServiceClient createService(int i) {
        // Asks the shared pool for a client with the constant 9, the given index and the inherited
        // session; the cast throws ClassCastException if the pool returns another client type.
        ServiceClientPool pool = ServiceClientPool.getInstance();
        return (PaidCallClient) pool.obtain(9, i, session);
    }

    @Override
    protected final void releaseId(int requestId) {
        // Returns the id to the pool that issued it; EntryTask calls this once an async reply or
        // failure has been handled, while the blocking methods below call the pool's release
        // directly.
        ServiceClientPool.getInstance().release(requestId);
    }

    // =========================================================================
    // Synchronous methods
    // =========================================================================

    public final List queryPairs(String s, String s2) throws ServiceException, TException {
        // Each call takes its own id, and the finally block hands it back whether the call returns
        // or throws, so no id outlives the method.
        int requestId = ServiceClientPool.getInstance().nextId();
        // The catches pass a ServiceException to handleServiceException and any other TException
        // to onSystemException, then rethrow the same object; if a handler throws instead, its
        // exception replaces the original.
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            // send writes the request and recv then reads its reply from the same client, so the
            // two must stay paired in this order.
            service.sendSearchPaidCallUserRate(s, s2);
            List result = service.recvSearchPaidCallUserRate();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final PaidCallResponse queryTriple(String s, String s2, String s3) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            service.sendLookupPaidCall(s, s2, s3);
            PaidCallResponse result = service.recvLookupPaidCall();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final PaidCallResponse queryWithFlags(CallType2 callType, String s, String s2, String s3, boolean acceptWifi, String s4) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            // Each argument, the acceptWifi flag included, goes into the request unchanged and in
            // this order.
            service.sendAcquirePaidCallRoute(callType, s, s2, s3, acceptWifi, s4);
            PaidCallResponse result = service.recvAcquirePaidCallRoute();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final ChatRoomInfo2 fetchByLong(long j, String s) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            // The long and the string go into a GetPaidCallHistory request, whose reply is read as
            // a ChatRoomInfo2.
            service.sendGetPaidCallHistory(j, s);
            ChatRoomInfo2 result = service.recvGetPaidCallHistory();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final List searchEntries(AppStoreCode appStoreCode, PgCode pgCode, String s, String s2) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            // The two code enums and the two strings are forwarded as given; the raw List result
            // carries no element type.
            service.sendGetCallCreditProducts(appStoreCode, pgCode, s, s2);
            List result = service.recvGetCallCreditProducts();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final ChargeResponse getSummary(ChargeRequest chargeRequest) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            service.sendReserveCallCreditPurchase(chargeRequest);
            ChargeResponse result = service.recvReserveCallCreditPurchase();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final CoinHistoryResult getDetails(CoinHistoryCondition coinHistoryCondition) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            PaidCallClient service = (PaidCallClient) acquireStub(requestId);
            service.sendGetCallCreditPurchaseHistory(coinHistoryCondition);
            CoinHistoryResult result = service.recvGetCallCreditPurchaseHistory();
            return result;
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    // =========================================================================
    // Async methods (the result is delivered to the callback)
    // =========================================================================

    public final void queryPairsAsync(String s, String s2, final ResultCallback5 callback) {
        // When sending succeeds the id is not released in this method: it is handed to the
        // listener task, and EntryTask releases the id it holds after the reply or failure is
        // processed.
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            // The cast assumes the client's output transport is a ThriftHttpClient; a mismatch
            // throws ClassCastException, which the catch below passes to deliverError.
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new SearchPaidCallUserRateTask(this, requestId, callback, svc));
            // Sending happens only after the listener is attached, so the request's completion
            // always finds its handler; no recv is called here, because reading the reply is left
            // to the task.
            svc.sendSearchPaidCallUserRate(s, s2);
        } catch (Exception e) {
            // Any failure before or during the send goes to deliverError with this id and the
            // callback, so the caller gets errors through the callback instead of a thrown
            // exception.
            deliverError(requestId, callback, e);
        }
    }

    public final void fetchOneAsync(String s, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPaidCallBalanceListTask(this, requestId, callback, svc));
            // Only an async form of this request exists in this class; the single string is sent
            // as a GetPaidCallBalanceList request.
            svc.sendGetPaidCallBalanceList(s);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void fetchByLongAsync(long j, String s, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPaidCallHistoryTask(this, requestId, callback, svc));
            svc.sendGetPaidCallHistory(j, s);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void searchEntriesAsync(AppStoreCode appStoreCode, PgCode pgCode, String s, String s2, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetCallCreditProductsTask(this, requestId, callback, svc));
            svc.sendGetCallCreditProducts(appStoreCode, pgCode, s, s2);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void getDetailsAsync(CoinHistoryCondition coinHistoryCondition, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetCallCreditPurchaseHistoryTask(this, requestId, callback, svc));
            svc.sendGetCallCreditPurchaseHistory(coinHistoryCondition);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void updatePairAsync(String s, String s2, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new RedeemPaidCallVoucherTask(this, requestId, callback, svc));
            // Sends a RedeemPaidCallVoucher request with both strings; like fetchOneAsync, it has
            // no blocking counterpart here.
            svc.sendRedeemPaidCallVoucher(s, s2);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void removeAsync(String s, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final PaidCallClient svc = (PaidCallClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPaidCallMetadataTask(this, requestId, callback, svc));
            // Sends a GetPaidCallMetadata request with the string; the listener set above receives
            // its completion.
            svc.sendGetPaidCallMetadata(s);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }
}
