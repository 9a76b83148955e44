package unnamed;

import android.util.Pair;
import android.util.SparseArray;
import java.util.concurrent.atomic.AtomicInteger;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.MemoryUtils;



/**
 * Hands out one service stub per request id, reusing stubs from a pool and recording which stub
 * each in-flight id holds until it is released.
 */
public final class ServiceRegistry {
    private final KeyedPool pool;

    private final SparseArray activeServices;
    private final AtomicInteger idCounter = new AtomicInteger(0);
    private static volatile ServiceRegistry instance;

    private ServiceRegistry() {
        // Pool slots per key are the memory class divided by ten, at least five. For example, 192
        // gives 19 slots, while 32 gives 3, which is raised to 5.
        int perClassSlots = Math.max(MemoryUtils.getMemoryClass2(ApplicationHolder.getApplication()) / 10, 5);
        this.pool = new KeyedPool(perClassSlots);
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
     * The class index picks both the pool key and the stub class. An index past the end of
     * SERVICE_TYPE_KEYS throws there, before the switch default is reached.
     */
    public final ServiceStub acquire(int classIndex, int reqId, ConnectionType connType) {
        Pair pooled = (Pair)this.pool.get(AppConfig.SERVICE_TYPE_KEYS[classIndex]);
        if (pooled == null) {
            HeaderProvider headerProvider = new HeaderProvider();

            ServiceProtocol protocol = new ServiceProtocol(headerProvider);

            ServiceStub svc;


            switch (classIndex) {
                case 0:
                    svc = new ApiService(protocol);
                    break;
                case 1:
                    // This type reads through its own input protocol, which shares the same header
                    // provider as the output protocol.
                    svc = new ApiService(new ServiceProtocol(headerProvider), protocol);
                    break;
                case 2:
                    svc = new Type2Service(protocol);
                    break;
                case 3:
                    svc = new DataService(protocol);
                    break;
                case 4:
                    svc = new Type4Service(protocol);
                    break;
                case 5:
                    svc = new Type5Service(protocol);
                    break;
                case 6:
                    svc = new SessionService(protocol);
                    break;
                case 7:
                    svc = new Type7Service(protocol);
                    break;
                case 8:
                    svc = new Type8Service(protocol);
                    break;
                case 9:
                    svc = new Type9Service(protocol);
                    break;
                case 10:
                    svc = new Type10Service(protocol);
                    break;
                case 11:
                    svc = new Type11Service(protocol);
                    break;
                case 12:
                    svc = new SettingsService(protocol);
                    break;
                default:
                    throw new IllegalArgumentException("not defined type : " + classIndex);
            }

            // The class index travels with the stub so recycle can put it back under that index.
            pooled = new Pair(classIndex, svc);
        }
        // Bind the stub's transport to the caller's connection type for this request
        ((HeaderProvider)((ServiceStub)pooled.second).getOutputProtocol().getTransport())
                .setConnectionType(connType);

        // SparseArray is not thread-safe, so every access goes through this lock. A repeated reqId
        // replaces the earlier entry.
        synchronized (this.activeServices) {
            this.activeServices.put(reqId, pooled);
        }
        return (ServiceStub)pooled.second;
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
        ((HeaderProvider)((ServiceStub)svc.second).getOutputProtocol().getTransport()).setCallback((ResponseListener2)null);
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
}
