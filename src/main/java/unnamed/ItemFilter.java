package unnamed;

/**
 * Decides which cached items may go, by key and cached value.
 */
public interface ItemFilter {

    boolean accept(Object key, Object value);
}
