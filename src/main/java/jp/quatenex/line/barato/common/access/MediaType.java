package jp.quatenex.line.barato.common.access;

/**
 * Broad media categories.
 */
public enum MediaType {

    IMAGE, VIDEO, AUDIO, FILE, STICKER, SNAPMOVIE,
    /** A chat's album as a whole (its photos are IMAGE). */
    ALBUM,
    UNDEFINED;

    /** The name notes and uploads store: the constant's name in lower case, "" for UNDEFINED. */
    public final String getValue() {
        return this == UNDEFINED ? "" : name().toLowerCase(java.util.Locale.US);
    }

    /** The type stored under value; UNDEFINED for an unknown or missing one. */
    public static MediaType fromValue(String value) {
        for (MediaType type : values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return UNDEFINED;
    }

    /** Videos and snap movies (short clips made in the app) play alike. */
    public static boolean isVideo(MediaType type) {
        return type == VIDEO || type == SNAPMOVIE;
    }

    public static boolean isVideoType(MediaType type) {
        return isVideo(type);
    }
}
