/*
 * Server kinds, each tied to a short path key, with a reverse lookup from that key.
 */
package jp.quatenex.line.barato.common.access;

public enum ServerType {

    OBS_SERVER("obs"),
    OBS_CDN_SERVER("cdn_obs"),
    SHOP_CDN_SERVER("cdn_shop"),
    PROFILE_CDN_SERVER("cdn_profile"),
    STICKER_CDN_SERVER("cdn_sticker"),
    HOME_SERVER("myhome"),
    HOME_API_SERVER("myhome_api"),
    TIMELINE_SERVER("timeline"),
    TIMELINE_AUTH_SERVER("timeline_auth"),
    POKER_SERVER("poker");

    private final String path;

    ServerType(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }

    /**
     * Exact, case-sensitive match. An unknown or null path returns null rather than a fallback
     * constant.
     */
    public static ServerType fromPath(String path) {
        for (ServerType type : values()) {
            if (type.path.equals(path)) {
                return type;
            }
        }
        return null;
    }
}
