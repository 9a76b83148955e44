/*
 * Hands out Thrift service stubs per request id and takes them back for reuse. obtain reuses a
 * cached stub for a service type or builds one over a new ThriftHttpClient. It then resets that
 * transport for the given connection type and records the pair in activeClients under the request
 * id. releaseById removes that entry, clears the transport listener and returns the pair to the
 * size-limited cache. Callers take an id from nextId, obtain with it, and release the same id when
 * done. One instance is shared process-wide through getInstance.
 */
package unnamed;

import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;
import org.apache.thrift.TServiceClient;

public final class ServiceClientPool
{

    /**
     * Source of request ids, starting at 0.
     */
    private final AtomicInteger idCounter;
    /**
     * Maps a request id to its (type, stub) pair while in use; every access is synchronized on
     * this map.
     */
    private final SparseArray activeClients = new SparseArray<>(10);
    private final ClientCache cache;
    private static volatile ServiceClientPool instance;

    private ServiceClientPool()
    {
        idCounter = new AtomicInteger(0);
        // Cache capacity is one tenth of getMemoryClass, but at least 5: 48 gives 4, raised to 5,
        // while 256 gives 25.
        int capacity = jp.quatenex.line.barato.util.MemoryUtils.getMemoryClass(jp.quatenex.line.barato.ApplicationHolder.get()) / 10;
        if (capacity < 5)
        {
            capacity = 5;
        }
        cache = new ClientCache(capacity);
    }


    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check keeps two threads from both creating one.
     */
    public static ServiceClientPool getInstance()
    {
        if (instance == null)
        {
            synchronized (ServiceClientPool.class)
            {
                if (instance == null)
                {
                    instance = new ServiceClientPool();
                }
            }
        }
        return instance;
    }

    public final TServiceClient obtain(int type, int requestId, ConnectionType apiProtocol)
    {
        // A hit reuses the cached pair; a miss builds a fresh transport, protocol and stub.
        Pair pair = (Pair) cache.take(jp.quatenex.line.barato.ServiceTypes.CACHE_KEYS[type]);
        if (pair == null)
        {
            ThriftHttpClient httpClient = new ThriftHttpClient();
            MessageProtocol protocol = new MessageProtocol(httpClient);
            TServiceClient serviceClient;
            switch (type)
            {
            default:
                // Types other than 0 to 12 throw here; writing default first does not change which
                // case matches.
                throw new IllegalArgumentException((new StringBuilder("not defined type : ")).append(type).toString());

            case 0:
                serviceClient = new AccountServiceClient(protocol);
                break;

            case 1:
                // Type 1 reads through a separate input protocol over the same transport.
                InputMessageProtocol inputProtocol = new InputMessageProtocol(httpClient);
                serviceClient = new AccountServiceClient(inputProtocol, protocol);
                break;

            case 2:
                serviceClient = new ProductServiceClient2(protocol);
                break;

            case 3:
                serviceClient = new BuddyServiceClient(protocol);
                break;

            case 4:
                serviceClient = new ChannelServiceClient(protocol);
                break;

            case 5:
                serviceClient = new SnsServiceClient(protocol);
                break;

            case 6:
                serviceClient = new CarrierAgeCheckClient(protocol);
                break;

            case 7:
                serviceClient = new ProductStub(protocol);
                break;

            case 8:
                serviceClient = new LocationLookupClient(protocol);
                break;

            case 9:
                serviceClient = new PaidCallClient(protocol);
                break;

            case 10:
                serviceClient = new PlaceSearchClient(protocol);
                break;

            case 11:
                serviceClient = new AccountClient(protocol);
                break;

            case 12:
                serviceClient = new AccountMigrationClient(protocol);
                break;
            }
            pair = new Pair<>(type, serviceClient);
        }
        ((ThriftHttpClient) ((TServiceClient) pair.second).getOutputProtocol().getTransport()).setRequestType(apiProtocol);
        synchronized (activeClients)
        {
            // A request id that is already present is overwritten.
            activeClients.put(requestId, pair);
        }
        return (TServiceClient) pair.second;
    }

    public final int nextId()
    {
        // Ids grow from 0 and wrap to negative values after Integer.MAX_VALUE.
        return idCounter.getAndIncrement();
    }

    private void releaseById(int requestId)
    {
        Pair pair;
        synchronized (activeClients)
        {
            pair = (Pair) activeClients.get(requestId);
            // An unknown or already released id is ignored, so a second release of the same id
            // does nothing.
            if (pair == null)
            {
                return;
            }
            activeClients.remove(requestId);
        }
        ((ThriftHttpClient) ((TServiceClient) pair.second).getOutputProtocol().getTransport()).setListener((ResponseListener2) null);
        // Cached under the pair's first element, the service type.
        cache.put(pair.first, pair);
    }

    /**
     * Each of the twelve deprecated releaseLegacy methods, like release, only forwards to
     * releaseById.
     */
    @Deprecated
    public final void releaseLegacyA(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyB(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyC(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyD(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyE(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyF(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyG(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyH(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyI(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyJ(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyK(int i)
    {
        releaseById(i);
    }

    @Deprecated
    public final void releaseLegacyL(int i)
    {
        releaseById(i);
    }

    public final void release(int i)
    {
        releaseById(i);
    }
}
