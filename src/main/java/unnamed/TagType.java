package unnamed;

/** The kind of a tag on a kept content; tags from the server are plain text. */
public enum TagType {
    TAG_TEXT(0);

    public final int code;

    TagType(int code) {
        this.code = code;
    }

    public static TagType fromValue(int code) {
        for (TagType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return TAG_TEXT;
    }
}
