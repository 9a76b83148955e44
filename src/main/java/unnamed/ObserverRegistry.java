package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry of the screens that watch received operations. notifyOperations hands
 * each registered observer the operations of the types it registered for, once per batch: the
 * batches that the sync applied and those that the operation queue ran.
 */
public final class ObserverRegistry {
    private static volatile ObserverRegistry instance;

    private final Map<OperationType, List<SettingsObserver>> observers =
            new EnumMap<OperationType, List<SettingsObserver>>(OperationType.class);

    /** Hears every batch of operations that the sync applied (SyncManager's bus) and hands it on. */
    private ObserverRegistry() {
        SyncManager.getInstance().subscribe(new BufferedEventDispatcher() {
            @Override
            public void dispatch(List<Operation> batch) {
                notifyOperations(batch);
            }
        }, OperationType.values());
    }

    /** Creates the registry at start-up, before any screen registers. */
    public static void init() {
        getInstance();
    }

    public static ObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    /** An observer registered twice for a type is kept once. */
    public final void register(SettingsObserver observer, OperationType... types) {
        synchronized (observers) {
            for (OperationType type : types) {
                List<SettingsObserver> list = observers.get(type);
                if (list == null) {
                    list = new ArrayList<SettingsObserver>();
                    observers.put(type, list);
                }
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            }
        }
    }

    public final void unregister(SettingsObserver observer) {
        synchronized (observers) {
            for (List<SettingsObserver> list : observers.values()) {
                list.remove(observer);
            }
        }
    }

    /** Runs on the caller's thread; observers move to the UI thread themselves where needed. */
    public final void notifyOperations(List operations) {
        Map<SettingsObserver, List> matched = new LinkedHashMap<SettingsObserver, List>();
        synchronized (observers) {
            for (Object item : operations) {
                Operation operation = (Operation) item;
                List<SettingsObserver> list = observers.get(operation.type);
                if (list == null) {
                    continue;
                }
                for (SettingsObserver observer : list) {
                    List forObserver = matched.get(observer);
                    if (forObserver == null) {
                        forObserver = new ArrayList();
                        matched.put(observer, forObserver);
                    }
                    forObserver.add(operation);
                }
            }
        }
        for (Map.Entry<SettingsObserver, List> entry : matched.entrySet()) {
            entry.getKey().onChanged(entry.getValue());
        }
    }
}
