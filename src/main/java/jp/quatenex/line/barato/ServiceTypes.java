package jp.quatenex.line.barato;

/**
 * The kinds of service client that ServiceClientPool lends, 0 to 12.
 */
public final class ServiceTypes {
    /**
     * The cache key of each kind, by kind number: the kind itself, the key a released client is put
     * back under.
     */
    public static final Integer[] CACHE_KEYS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    private ServiceTypes() {
    }
}
