package unnamed;

/**
 * Where the download of a sticker package stands; the number is what the database stores.
 */
public enum DownloadState {
    READY(0),
    NEED_DOWNLOAD(1),
    DOWNLOADING(2),
    DOWNLOADED(3),
    FAILED(4),
    DELETED(5);

    public final int value;

    private DownloadState(int value) {
        this.value = value;
    }

    /** Null for an unknown value. */
    public static DownloadState fromValue(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
