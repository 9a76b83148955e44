/*
 * Wraps the buddy service's calls. Most come in two forms: a blocking one that sends, reads the
 * reply on the caller's thread and returns it, and an Async one that installs a callback on the
 * stub's transport and returns once the request is sent. Each method draws a fresh id from
 * ServiceRegistry.nextId and asks getService for a stub under that id. The id is later handed to
 * releaseLegacyH, which, like releaseService, recycles the stub into the registry's pool. Server
 * and transport errors go to the base class handlers before they are rethrown or reported to the
 * callback.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Client for the buddy service, stub index 3. Blocking methods release the stub in finally. Async
 * methods leave the release to their callback.
 */
public final class DataClient extends BaseClient {
    protected DataClient(ConnectionType connType) {
        super(connType);
    }

    @Override
    protected final org.apache.thrift.TServiceClient obtainService(int id) {
        // Index 3 must stay paired with the BuddyServiceClient case in acquire, or this cast fails.
        return (BuddyServiceClient) ServiceRegistry.getInstance()
                .acquire(3, id, this.connectionType);
    }

    /**
     * Called by AsyncDataCallback after each asynchronous reply. releaseLegacyH and release both
     * end in the same recycle, which clears the transport listener and puts the stub back in the
     * pool, and which returns early for an id it no longer holds.
     */
    @Override
    protected final void releaseService(int id) {
        ServiceRegistry.getInstance()
                .releaseLegacyH(id);
    }

    /**
     * Sends the contacts request and reads its reply on the same stub.
     */
    public final List fetchList(String language, String country, String classification, int fromIndex) throws ServiceException, TException {
        // nextId hands out increasing ints from one AtomicInteger shared by every client here, so
        // ids stay distinct in the registry's active table until the counter wraps.
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetBuddyContacts(language, country, classification, fromIndex);
            return svc.recvGetBuddyContacts();
        } catch (ServiceException exc) {
            // The handler runs first; the original exception is then rethrown unless the handler
            // throws one of its own.
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            // Releasing in finally returns the stub to the pool on success, on rethrow and on any
            // unchecked exception. Because the id is taken before the try, the finally always has
            // an id to release.
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    public final void fetchListAsync(String language, String country, String classification, int fromIndex, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchListCallback(this, reqId, callback, svc));

            // The listener is set before this send so that it is already in place when the reply
            // arrives. On success the id stays borrowed until FetchListCallback releases it.
            svc.sendGetBuddyContacts(language, country, classification, fromIndex);
        }
        catch (Exception exc) {
            // Failures while borrowing, attaching or sending go to handleAsyncError, with the id
            // and callback, instead of being thrown to the caller.
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * Declares no checked exceptions, yet ServiceException and TException still reach the
     * caller through sneakyThrow. Callers must catch Exception or Throwable to see them.
     */
    public final BuddyOnAir fetchItem(String id) {
        // The outer try catches everything the inner one rethrows, unchecked exceptions included,
        // and passes it on unchanged through sneakyThrow.
        try {
            int reqId = ServiceRegistry.getInstance().nextId();
            try {
                BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
                svc.sendGetBuddyOnAir(id);
                return svc.recvGetBuddyOnAir();
            } catch (ServiceException exc) {
                handleServiceException(exc);
                throw exc;
            } catch (TException exc) {
                handleConnectionException(exc);
                throw exc;
            } finally {
                ServiceRegistry.getInstance()
                        .releaseLegacyH(reqId);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that the method
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asynchronous form of fetchItem; FetchItemCallback reads the on-air reply from the same stub.
     */
    public final void fetchItemAsync(String id, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchItemCallback(this, reqId, callback, svc));

            svc.sendGetBuddyOnAir(id);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /** The asynchronous form of fetchDetail: the callback gets the BuddyDetail. */
    public final void requestBuddyInfo(String id, ResultCallback5 callback) {
        // Unlike the other Async methods, this one uses an anonymous AsyncDataCallback, which is
        // why svc is final: computeValue captures it.
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            final BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new AsyncDataCallback(this, reqId, callback) {
                        @Override
                        protected Object computeValue() {
                            try {
                                return svc.recvGetBuddyDetail();
                            } catch (Exception thrown) {
                                // computeValue declares no checked exceptions, so sneakyThrow
                                // passes ServiceException and TException unchanged to
                                // AsyncDataCallback.onSuccess, whose catch sends them to
                                // dispatchError.
                                throw sneakyThrow(thrown);
                            }
                        }
                    });

            svc.sendGetBuddyDetail(id);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * Blocking twin of requestBuddyInfo, using the same send and read pair.
     */
    public final BuddyDetail fetchDetail(String id) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetBuddyDetail(id);
            return svc.recvGetBuddyDetail();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Sends no arguments and returns what recvGetCountriesHavingBuddy reads.
     */
    public final List fetchAll() throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetCountriesHavingBuddy();
            return svc.recvGetCountriesHavingBuddy();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Asynchronous form of fetchAll; FetchAllCallback reads the reply.
     */
    public final void fetchAllAsync(ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchAllCallback(this, reqId, callback, svc));

            svc.sendGetCountriesHavingBuddy();
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * key is the only argument sent; the Map comes straight from the stub's reply.
     */
    public final Map fetchMap(String key) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetNewlyReleasedBuddyIds(key);
            return svc.recvGetNewlyReleasedBuddyIds();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Asynchronous form of fetchMap, completed by FetchMapCallback.
     */
    public final void fetchMapAsync(String key, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchMapCallback(this, reqId, callback, svc));

            svc.sendGetNewlyReleasedBuddyIds(key);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * Same request and reply as fetchPairs; the only difference is that the reply goes through
     * BuddySection.of before it is returned.
     */
    public final List fetchPairList(String language, String country) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetPopularBuddyLists(language, country);
            return BuddySection.of(svc.recvGetPopularBuddyLists());
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Asynchronous form of fetchPairList; FetchPairListCallback applies the same BuddySection.of
     * step.
     */
    public final void fetchPairListAsync(String language, String country, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchPairListCallback(this, reqId, callback, svc));

            svc.sendGetPopularBuddyLists(language, country);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * Returns the popular-lists reply as the stub read it, with no BuddySection.of step.
     */
    public final List fetchPairs(String language, String country) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetPopularBuddyLists(language, country);
            return svc.recvGetPopularBuddyLists();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Asynchronous form of fetchPairs, completed by FetchPairsCallback without conversion.
     */
    public final void fetchPairsAsync(String language, String country, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchPairsCallback(this, reqId, callback, svc));

            svc.sendGetPopularBuddyLists(language, country);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * options and resourceSpecification reach the stub unchanged. Failure handling matches fetchList.
     */
    public final BuddyBanner fetchWithOptions(String language, String country, ContentType options, String resourceSpecification) throws ServiceException, TException {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            svc.sendGetPopularBuddyBanner(language, country, options, resourceSpecification);
            return svc.recvGetPopularBuddyBanner();
        } catch (ServiceException exc) {
            handleServiceException(exc);
            throw exc;
        } catch (TException exc) {
            handleConnectionException(exc);
            throw exc;
        } finally {
            ServiceRegistry.getInstance()
                    .releaseLegacyH(reqId);
        }
    }

    /**
     * Asynchronous form of fetchWithOptions; the same four arguments are sent.
     */
    public final void fetchWithOptionsAsync(String language, String country, ContentType options, String resourceSpecification, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchWithOptionsCallback(this, reqId, callback, svc));

            svc.sendGetPopularBuddyBanner(language, country, options, resourceSpecification);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * Query search, which has only an asynchronous form in this class. extras and fromIndex are
     * sent as given, and FetchWithExtrasCallback reads the matching reply.
     */
    public final void fetchWithExtrasAsync(String language, String country, String query, int fromIndex, RequestSource extras, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchWithExtrasCallback(this, reqId, callback, svc));

            svc.sendFindBuddyContactsByQuery(language, country, query, fromIndex, extras);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    /**
     * This call has only an asynchronous form. id and param go into the rich-menu request, and
     * FetchByIdCallback reads its reply.
     */
    public final void fetchByIdAsync(String id, long param, ResultCallback5 callback) {
        int reqId = ServiceRegistry.getInstance()
                .nextId();
        try {
            BuddyServiceClient svc = (BuddyServiceClient)getService(reqId);
            ((ThriftHttpClient)svc.getOutputProtocol().getTransport())
                    .setListener(new FetchByIdCallback(this, reqId, callback, svc));

            svc.sendGetRichMenuContents(id, param);
        }
        catch (Exception exc) {
            handleAsyncError(reqId, callback, exc);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the throwable leaves
        // exactly as it was passed in.
        throw (T) thrown;
    }
}
