package unnamed;

/**
 * Picks the image cache entries an operation applies to, by key and cached value.
 */
public interface KeyFilter {

    boolean matches(Object key, Object value);
}
