package unnamed;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections and arrays.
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

    /** True for null or an array without elements. */
    public static boolean isEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(final Object[] array) {
        return !isEmpty(array);
    }
}
