/*
 * Picks the server-side size suffix for an image kind, based on the screen base from ServerConfig
 * and on whether the screen is small. Each constant carries eight suffixes: a normal and a small
 * one for each of four bases. getUrl chooses by base and screen size, then swaps in the tid of any
 * MediaUpload that ObsMetaDataCache holds under that suffix. getBaseUrl takes the small suffix of
 * the base and skips the cache.
 */
package jp.quatenex.myhome.android.model;

import unnamed.ObsMetaDataCache;
import unnamed.ScreenSizeUtils;
import unnamed.ServerConfig;

public enum PhotoSize {

    /**
     * The arguments follow the constructor order: normal suffixes for 480, 640, 800 and 1080, then
     * the four small ones. Example: COVER on BASE_1080 gives "1080x878" normally and "cover_m" on
     * a small screen.
     */
    MULTI_PHOTO("m460", "m612", "m790", "m790", "mlist_s", "mlist_s", "mlist_s", "mlist_s"),

    LIST_PHOTO("460x0.rw", "612x0.rw", "1080x0.rw", "1080x0.rw", "photoThumb", "photoThumb", "photoThumb", "photoThumb"),

    LIST_VIDEO("460w", "612w", "790w", "790w", "videoThumb", "videoThumb", "videoThumb", "videoThumb"),

    SNAP_VIDEO("480x480", "480x480", "480x480", "480x480", "snapThumb", "snapThumb", "snapThumb", "snapThumb"),

    PHOTO("480x720", "640x960", "800x1200", "800x1200", "view_s", "view_m", "view_m", "view_m"),

    COVER("480x390", "640x520", "640x520", "1080x878", "cover_s", "cover_m", "cover_m", "cover_m"),
    
    ADDITIONAL_CONTENT("100x100", "130x130", "168x168", "168x168", "100x100", "130x130", "168x168", "168x168"),

    PROFILE_POPUP_PHOTOS("53x53", "53x53", "53x53", "53x53", "53x53", "53x53", "53x53", "53x53"),

    ;

    private final String base480;

    private final String base640;

    private final String base800;

    private final String base1080;

    private final String base480Small;

    private final String base640Small;

    private final String base800Small;

    private final String base1080Small;

    private PhotoSize(String base480, String base640, String base800, String base1080, String base480Small,
            String base640Small, String base800Small, String base1080Small) {

        this.base480 = base480;
        this.base640 = base640;
        this.base800 = base800;
        this.base1080 = base1080;
        this.base480Small = base480Small;
        this.base640Small = base640Small;
        this.base800Small = base800Small;
        this.base1080Small = base1080Small;
    }

    public final String getUrl() {
        String oidSuffix;

        final boolean small = ScreenSizeUtils.isSmallScreen();
        final ServerConfig base = ServerConfig.getInstance();

        // Any base not listed falls to the 480 branch through the default label.
        switch (base.getScreenBase()) {
        case BASE_1080:
            if (small) {
                oidSuffix = base1080Small;
            } else {
                oidSuffix = base1080;
            }
            break;

        case BASE_800:
            if (small) {
                oidSuffix = base800Small;
            } else {
                oidSuffix = base800;
            }
            break;

        case BASE_640:
            if (small) {
                oidSuffix = base640Small;
            } else {
                oidSuffix = base640;
            }
            break;

        case BASE_480:
        default:
            if (small) {
                oidSuffix = base480Small;
            } else {
                oidSuffix = base480;
            }
            break;
        }

        // The cache is consulted on every call; with no entry, the chosen suffix itself is
        // returned.
        MediaUpload meta = ObsMetaDataCache.getMetaData(oidSuffix);

        if (meta != null) {
            // If the cached entry's tid is null, getUrl returns null.
            oidSuffix = meta.tid;
        }

        return oidSuffix;
    }

    /**
     * Ignores screen size and always returns a small suffix. Example: LIST_PHOTO on BASE_640 gives
     * "photoThumb" even on a large screen.
     */
    public final String getBaseUrl() {
        String oidSuffix;

        final ServerConfig base = ServerConfig.getInstance();

        switch (base.getScreenBase()) {
        case BASE_1080:
            oidSuffix = base1080Small;
            break;

        case BASE_800:
            oidSuffix = base800Small;
            break;

        case BASE_640:
            oidSuffix = base640Small;
            break;

        case BASE_480:
        default:
            oidSuffix = base480Small;
            break;
        }

        return oidSuffix;
    }
    
}
