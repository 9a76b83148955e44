package unnamed;

/**
 * How the gallery's photo detail screen was opened: from a folder (DETAIL), from the photos of an
 * album being made (ALBUM_END), or with a photo just taken for an album (ALBUM_CAMERA_END).
 */
public enum DetailMode {
    DETAIL(0),
    ALBUM_END(1),
    ALBUM_CAMERA_END(2);

    private final int code;

    DetailMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** DETAIL for an unknown code. */
    public static DetailMode fromCode(int code) {
        for (DetailMode mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return DETAIL;
    }
}
