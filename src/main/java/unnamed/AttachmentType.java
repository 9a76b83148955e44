/*
 * Attachment kinds, each holding a fixed integer code numbered 1 to 13 in declaration order.
 */
package unnamed;

public enum AttachmentType {
    CHOOSE_PHOTO(1),
    CHOOSE_VIDEO(2),
    TAKE_PHOTO(3),
    TAKE_VIDEO(4),
    CAMERA(5),
    SNAP_VIDEO(6),
    AUDIO_MESSAGE(7),
    LOCATION(8),
    CONTACT(9),
    APP_LINE_CAMERA(10),
    APP_LINE_CARD(11),
    APP_LINE_BRUSH(12),
    APP_LINE_MUSIC(13);

    AttachmentType(int code) {
        this.code = code;
    }

    private final int code;
}
