package unnamed;

/**
 * What an outgoing message carries and where its content comes from.
 */
public enum SendType {
    TEXT,
    TEXT_RICHMENU,
    STICKER,
    LOCATION,
    CONTACT,
    IMAGE_BY_CAMERA,
    IMAGE_BY_GALLERY,
    IMAGE_BY_BITMAP,
    IMAGE_BY_OBSCOPY,
    MOVIE_BY_CAMERA,
    MOVIE_BY_GALLERY,
    MOVIE_BY_OBSCOPY,
    VOICE,
    VOICE_BY_OBSCOPY,
    FILE_BY_OBSCOPY,
    RESEND;

    public static boolean isImage(SendType type) {
        return type == IMAGE_BY_CAMERA || type == IMAGE_BY_GALLERY || type == IMAGE_BY_BITMAP || type == IMAGE_BY_OBSCOPY;
    }

    public static boolean isMovie(SendType type) {
        return type == MOVIE_BY_CAMERA || type == MOVIE_BY_GALLERY || type == MOVIE_BY_OBSCOPY;
    }

    /** Whether the content goes to the object storage before the message is sent. */
    public static boolean usesObsUpload(SendType type) {
        return isImage(type) || isMovie(type) || type == VOICE || type == VOICE_BY_OBSCOPY || type == FILE_BY_OBSCOPY;
    }
}
