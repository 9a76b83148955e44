package unnamed;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** True for null or a collection without elements. */
    public static boolean isEmpty(final Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(final Collection collection) {
        return !isEmpty(collection);
    }
}
