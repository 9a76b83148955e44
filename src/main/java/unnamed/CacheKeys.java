package unnamed;

/**
 * Keys of decoded images that depend on the size they are decoded at and on the version of their
 * source, e.g. "120x90_1400000000000".
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    public static String build(int width, int height, Long timestamp) {
        return width + "x" + height + "_" + timestamp;
    }
}
