package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's registry of shared objects. Services are registered under their interface and looked
 * up by it. Screens also share state objects by name: obtain and get hand out the object under a
 * name, creating it with its no-argument constructor the first time.
 */
public final class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class, Object> services = new HashMap<Class, Object>();

    private final Map<String, Object> objects = new HashMap<String, Object>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    /** The store of named objects, which is this registry. */
    public static ServiceLocator getStore() {
        return instance;
    }

    public synchronized void register(final Class type, final Object service) {
        services.put(type, service);
    }

    /** The object registered for type, or null. */
    public synchronized Object getService(final Class type) {
        return services.get(type);
    }

    public Object get(final Class type) {
        return getService(type);
    }

    /** The object named key, created from type's no-argument constructor when there is none. */
    public synchronized Object obtain(final String key, final Class type) {
        Object value = objects.get(key);
        if (value == null) {
            try {
                value = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + type.getName() + " for " + key, e);
            }
            objects.put(key, value);
        }
        return value;
    }

    public Object get(final String key, final Class type) {
        return obtain(key, type);
    }

    public synchronized void put(final String key, final Object value) {
        objects.put(key, value);
    }

    /** The object named key, or null. */
    public synchronized Object getRaw(final String key) {
        return objects.get(key);
    }

    public synchronized void remove(final String key) {
        objects.remove(key);
    }
}
