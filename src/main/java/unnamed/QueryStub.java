/*
 * Exposes remote calls on a pooled BuddyServiceClient, each as a blocking method, as an async
 * method reporting to a ResultCallback5, or as both. Each call draws a fresh request id from the
 * ServiceClientPool singleton and gets a client for it through acquireStub. Blocking methods pair
 * a send with its recv and return the id to the pool in finally. Async methods attach a listener
 * task to the HTTP transport before sending and leave the reply to that task. fetchById differs
 * from the other blocking methods by declaring no checked exceptions.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;

public final class QueryStub extends BaseServiceClient {

    protected QueryStub(ConnectionType protocol) {
        super(protocol);
    }

    @Override
    protected final TServiceClient createService(int i) {
        ServiceClientPool pool = ServiceClientPool.getInstance();
        // Requests the client from the shared pool with the constant 3, the index and the
        // inherited session; a different client type from the pool fails the cast.
        return (BuddyServiceClient) pool.obtain(3, i, session);
    }

    @Override
    protected final void releaseId(int requestId) {
        // StubTask calls this after an async reply or failure is handled; the blocking methods
        // release through the pool directly instead.
        ServiceClientPool.getInstance().release(requestId);
    }

    // =========================================================================
    // Synchronous methods
    // =========================================================================

    public final List queryMessages(String s, String s2, String s3, int i) throws ServiceException, TException {
        // Each blocking call takes its own id, and the finally block returns it on every exit, a
        // rethrown exception included.
        int requestId = ServiceClientPool.getInstance().nextId();

        try {
            BuddyServiceClient svc = (BuddyServiceClient) this.acquireStub(requestId);
            // The request is written first and recv then reads its reply from the same client, so
            // the pair must stay together in this order.
            svc.sendGetBuddyContacts(s, s2, s3, i);
            return svc.recvGetBuddyContacts();
        } catch (ServiceException e) {
            // The handler runs before the rethrow, so it sees the failure first; the caller still
            // receives the same ServiceException unless the handler throws its own.
            this.handleServiceException(e);
            throw e;
        } catch (TException e) {
            // Any other TException goes to onSystemException and is then rethrown unchanged.
            this.onSystemException(e);
            throw e;
        } finally {
            ServiceClientPool.getInstance().release(requestId);
        }
    }

    /**
     * No checked exceptions are declared, yet ServiceException and TException still reach the
     * caller through sneakyThrow. A caller can therefore catch them only as Exception or
     * Throwable.
     */
    public final BuddyDetail fetchById(String buddyId) {
        // The outer catch takes every Throwable, unchecked exceptions and errors included, and
        // rethrows it unchanged through sneakyThrow; only the compiler's view of its type changes.
        try {
            // The id is taken inside the outer try, so a failure while obtaining it also passes
            // through sneakyThrow.
            int requestId = ServiceClientPool.getInstance().nextId();
            try {
                BuddyServiceClient svc = (BuddyServiceClient) this.acquireStub(requestId);
                svc.sendGetBuddyDetail(buddyId);
                return svc.recvGetBuddyDetail();
            } catch (ServiceException e) {
                this.handleServiceException(e);
                throw e;
            } catch (TException e) {
                this.onSystemException(e);
                throw e;
            } finally {
                // Runs before the outer catch, so the id is already released when the exception
                // leaves the method.
                ServiceClientPool.getInstance().release(requestId);
            }
        } catch (Throwable undeclared) {
            // checked exceptions are passed on without being declared
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sends the single key as a GetBuddyOnAir request and returns the BuddyOnAir reply.
     */
    public final BuddyOnAir fetchByKey(String key) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetBuddyOnAir(key);
            return service.recvGetBuddyOnAir();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    /**
     * Takes no arguments: the request carries nothing, and the reply is a raw List.
     */
    public final List listAll() throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetCountriesHavingBuddy();
            return service.recvGetCountriesHavingBuddy();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    /**
     * The reply to GetNewlyReleasedBuddyIds is returned as a raw Map with no key or value types.
     */
    public final Map getProperties(String key) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetNewlyReleasedBuddyIds(key);
            return service.recvGetNewlyReleasedBuddyIds();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    /**
     * Shares its name and parameters with EntryStub.queryPairs, but sends a GetPopularBuddyLists
     * request to a BuddyServiceClient.
     */
    public final List queryPairs(String s, String s2) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetPopularBuddyLists(s, s2);
            return service.recvGetPopularBuddyLists();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    public final List lookupPairs(String s, String s2) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetPromotedBuddyContacts(s, s2);
            return service.recvGetPromotedBuddyContacts();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    /**
     * The ContentType and the third string follow the two leading strings, in the order the send
     * method takes them.
     */
    public final BuddyBanner queryWithOptions(String s, String s2, ContentType appType, String s3)
            throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            BuddyServiceClient service = (BuddyServiceClient) acquireStub(requestId);
            service.sendGetPopularBuddyBanner(s, s2, appType, s3);
            return service.recvGetPopularBuddyBanner();
        } catch (ServiceException e) { handleServiceException(e); throw e; }
        catch (TException e) { onSystemException(e); throw e; }
        finally { ServiceClientPool.getInstance().release(requestId); }
    }

    // =========================================================================
    // Async methods (the result is delivered to the callback)
    // =========================================================================

    public final void listAllAsync(final ResultCallback5 callback) {
        // When sending succeeds the id stays with the listener task; StubTask releases the id it
        // holds once the reply or failure is processed.
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            // The cast of the output transport to ThriftHttpClient is assumed to hold; if it does
            // not, the ClassCastException reaches deliverError.
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetCountriesHavingBuddyTask(this, requestId, callback, svc));
            // The listener is attached before this send, so the request's completion always has a
            // handler, and no recv runs here.
            svc.sendGetCountriesHavingBuddy();
        } catch (Exception e) {
            // Failures before or during the send reach the caller only through deliverError and
            // the callback, never as a thrown exception.
            deliverError(requestId, callback, e);
        }
    }

    public final void getPropertiesAsync(String key, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetNewlyReleasedBuddyIdsTask(this, requestId, callback, svc));
            svc.sendGetNewlyReleasedBuddyIds(key);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void fetchByIdAsync(String key, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetBuddyDetailTask(this, requestId, callback, svc));
            // Async form of fetchById; errors here arrive through the callback, not through
            // sneakyThrow.
            svc.sendGetBuddyDetail(key);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void queryPairsAsync(String s, String s2, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPopularBuddyListsTask(this, requestId, callback, svc));
            svc.sendGetPopularBuddyLists(s, s2);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void lookupPairsAsync(String s, String s2, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPromotedBuddyContactsTask(this, requestId, callback, svc));
            svc.sendGetPromotedBuddyContacts(s, s2);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void queryWithOptionsAsync(String s, String s2, final ContentType appType, final String s3, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetPopularBuddyBannerTask(this, requestId, callback, svc));
            svc.sendGetPopularBuddyBanner(s, s2, appType, s3);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void queryMessagesAsync(String s, String s2, String s3, final int i, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetBuddyContactsTask(this, requestId, callback, svc));
            svc.sendGetBuddyContacts(s, s2, s3, i);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void queryWithFilterAsync(String s, String s2, String s3, int i, RequestSource requestSource, ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new FindBuddyContactsByQueryTask(this, requestId, callback, svc));
            // Adds a RequestSource after the same four arguments that queryMessagesAsync sends;
            // this request has no blocking form in this class.
            svc.sendFindBuddyContactsByQuery(s, s2, s3, i, requestSource);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    public final void queryByLongAsync(String s, long j, final ResultCallback5 callback) {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient) acquireStub(requestId);
            ((ThriftHttpClient) svc.getOutputProtocol().getTransport()).setListener(
                    new GetRichMenuContentsTask(this, requestId, callback, svc));
            // The string and the long go into a GetRichMenuContents request, which is also
            // available here only in async form.
            svc.sendGetRichMenuContents(s, j);
        } catch (Exception e) {
            deliverError(requestId, callback, e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler demands no throws
     * clause; the cast to T is unchecked and erased, so the original throwable is thrown without a
     * runtime type check. The method never returns normally; its RuntimeException return type only
     * lets callers write throw sneakyThrow(x), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
