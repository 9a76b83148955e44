/*
 * Static registry that maps Integer keys to BitmapRequestFactory instances in a concurrent map, so
 * registration and lookup may run on any thread.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * holding {@link BitmapRequestFactory} instances by key.
 * 
 */
public final class BitmapFactoryRegistry {

    private static final ConcurrentHashMap registry = new ConcurrentHashMap();

    public static BitmapRequestFactory getFactory(Integer pri) {
        // Returns null when nothing is registered under the key; a null key makes
        // ConcurrentHashMap throw NullPointerException.
        return (BitmapRequestFactory) registry.get(pri);
    }
    
    public static void registerFactory(Integer pri, BitmapRequestFactory fact) {
        registry.put(pri, fact);
    }

}
