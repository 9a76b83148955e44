package unnamed;

/**
 * Where the photos of an album upload come from: picked in the gallery, or the images of a chat
 * room. Its value travels in intents and saved state.
 */
public enum UploadMode {
    GALLERY("gallery"),
    CHATROOM("chatroom");

    private final String value;

    UploadMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The mode of value; GALLERY for null or an unknown value. */
    public static UploadMode fromValue(String value) {
        return CHATROOM.value.equals(value) ? CHATROOM : GALLERY;
    }
}
