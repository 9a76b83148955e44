package unnamed;

/**
 * Where album files are cached, relative to the image cache folder.
 */
public final class AlbumPaths {
    /** Prefix of every album cache folder; one folder an album or user follows it. */
    public static final String CACHE_DIR = "linealbum/";
}
