package jp.quatenex.line.barato.model;

/**
 * Which boards' post notices a chat shows.
 */
public final class ServiceTypeHelper {

    private ServiceTypeHelper() {
    }

    /** Every known board posts notices into chats; an unknown (null) one does not. */
    public static boolean isSupported(BoardType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case GROUPBOARD_TYPE:
            case MYHOME_TYPE:
            case NOTE_TYPE:
            case ALBUM_TYPE:
                return true;
            default:
                return false;
        }
    }
}
