package unnamed;

import android.util.Pair;
import android.util.SparseArray;
import java.util.concurrent.atomic.AtomicInteger;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.MemoryUtils;
import org.apache.thrift.TServiceClient;



/**
 * Hands out one service stub per request id, reusing stubs from a pool and recording which stub
 * each in-flight id holds until it is released.
 */
public final class ServiceRegistry {
    private final ClientCache pool;

    private final SparseArray activeServices;
    private final AtomicInteger idCounter = new AtomicInteger(0);
    private static volatile ServiceRegistry instance;

    private ServiceRegistry() {
        // Pool slots per key are the memory class divided by ten, at least five. For example, 192
        // gives 19 slots, while 32 gives 3, which is raised to 5.
        int perClassSlots = Math.max(MemoryUtils.getMemoryClass(ApplicationHolder.getApplication()) / 10, 5);
        this.pool = new ClientCache(perClassSlots);
        this.activeServices = new SparseArray(10);
    }

    public static ServiceRegistry getInstance() {
        // Double-checked locking. It depends on instance being volatile, so no thread sees a
        // partly built registry.
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The class index picks both the pool key and the service client. An index past the end of
     * SERVICE_TYPE_KEYS throws there, before the switch default is reached.
     */
    public final TServiceClient acquire(int classIndex, int reqId, ConnectionType connType) {
        Pair pooled = (Pair)this.pool.take(AppConfig.SERVICE_TYPE_KEYS[classIndex]);
        if (pooled == null) {
            ThriftHttpClient transport = new ThriftHttpClient();

            MessageProtocol protocol = new MessageProtocol(transport);

            TServiceClient svc;


            switch (classIndex) {
                case 0:
                    svc = new AccountServiceClient(protocol);
                    break;
                case 1:
                    // This type reads through its own input protocol over the same transport as
                    // the output protocol.
                    svc = new AccountServiceClient(new InputMessageProtocol(transport), protocol);
                    break;
                case 2:
                    svc = new ProductServiceClient2(protocol);
                    break;
                case 3:
                    svc = new BuddyServiceClient(protocol);
                    break;
                case 4:
                    svc = new ChannelServiceClient(protocol);
                    break;
                case 5:
                    svc = new SnsServiceClient(protocol);
                    break;
                case 6:
                    svc = new CarrierAgeCheckClient(protocol);
                    break;
                case 7:
                    svc = new ProductStub(protocol);
                    break;
                case 8:
                    svc = new LocationLookupClient(protocol);
                    break;
                case 9:
                    svc = new PaidCallClient(protocol);
                    break;
                case 10:
                    svc = new PlaceSearchClient(protocol);
                    break;
                case 11:
                    svc = new AccountClient(protocol);
                    break;
                case 12:
                    svc = new AccountMigrationClient(protocol);
                    break;
                default:
                    throw new IllegalArgumentException("not defined type : " + classIndex);
            }

            // The class index travels with the stub so recycle can put it back under that index.
            pooled = new Pair(classIndex, svc);
        }
        // Bind the stub's transport to the caller's connection type for this request; this also
        // clears what the last request left on it.
        ((ThriftHttpClient)((TServiceClient)pooled.second).getOutputProtocol().getTransport())
                .setRequestType(connType);

        // SparseArray is not thread-safe, so every access goes through this lock. A repeated reqId
        // replaces the earlier entry.
        synchronized (this.activeServices) {
            this.activeServices.put(reqId, pooled);
        }
        return (TServiceClient)pooled.second;
    }

    /**
     * Concurrent callers never get the same id. Past Integer.MAX_VALUE the counter wraps to
     * negative values.
     */
    public final int nextId() {
        return this.idCounter.getAndIncrement();
    }

    /**
     * Ids that are unknown or already released are ignored, so releasing twice does nothing. The
     * entry is removed under the lock, so only one caller pools a given stub.
     */
    private void recycle(int reqId) {
        Pair svc;
        synchronized (this.activeServices) {
            svc = (Pair)this.activeServices.get(reqId);
            if (svc == null) {
                return;
            }
            this.activeServices.remove(reqId);
        }
        ((ThriftHttpClient)((TServiceClient)svc.second).getOutputProtocol().getTransport()).setListener((ResponseListener2)null);
        // Put back under the same key that acquire takes it by.
        this.pool.put(AppConfig.SERVICE_TYPE_KEYS[(Integer) svc.first], svc);
    }

    /**
     * Each lettered release method does exactly what release(int) does.
     */
    @Deprecated
    public final void releaseLegacyA(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyB(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyC(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyD(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyE(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyF(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyG(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyH(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyI(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyJ(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyK(int reqId) {
        this.recycle(reqId);
    }

    @Deprecated
    public final void releaseLegacyL(int reqId) {
        this.recycle(reqId);
    }

    public final void release(int reqId) {
        this.recycle(reqId);
    }

    /**
     * Sets up what the service clients rely on: the server manager, with the connection info and
     * settings kept from the last run (asked for afresh when there are none).
     */
    public final void initServices() {
        ServerManager.getInstance();
    }

    /** Opens the standing talk connection that the services' requests go over. */
    public final void startServices() {
        ServiceConnector.getInstance().connect(ApplicationHolder.getApplication());
    }
}
