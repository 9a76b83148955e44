package unnamed;

/**
 * How many albums a group may have and how many photos an album may hold. The album server
 * sends the limits with each album list; until one arrives the usual limits apply.
 */
public final class AlbumLimits {

    private static volatile int maxAlbums = 20;
    private static volatile int maxItemsPerAlbum = 100;

    private AlbumLimits() {
    }

    public static int getMaxAlbums() {
        return maxAlbums;
    }

    public static int getMaxItemsPerAlbum() {
        return maxItemsPerAlbum;
    }

    /** Takes the limits a server reply carried; a limit of 0 or less is not sent and is ignored. */
    public static void update(int albumCountLimit, int photoCountLimit) {
        if (albumCountLimit > 0) {
            maxAlbums = albumCountLimit;
        }
        if (photoCountLimit > 0) {
            maxItemsPerAlbum = photoCountLimit;
        }
    }
}
