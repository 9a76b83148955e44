package unnamed;

/**
 * What the gallery picks for: a chat message, an album, or a timeline post. The value travels in
 * the gallery intent's "galleryType" extra.
 */
public enum GalleryType {
    MESSAGE("message"),
    ALBUM("album"),
    POST("post");

    private final String value;

    GalleryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type with this value, or null for an unknown or missing one. */
    public static GalleryType fromValue(String value) {
        for (GalleryType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
