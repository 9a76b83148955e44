package unnamed;

/**
 * Where a kept content stands: saved on the Keep server (NORMAL), or on its way there. An upload
 * waits (UPLOAD_PENDING), prepares its file (UPLOAD_PRE_PROCESSING), sends the file to object
 * storage (UPLOAD_IN_PROGRESS_OBS) and registers the content with the Keep server
 * (UPLOAD_IN_PROGRESS_BOX); UPLOAD_FAILED marks one that stopped and can be retried.
 */
public enum ContentStatus {
    UNDEFINED(0),
    NORMAL(1),
    UPLOAD_PENDING(2),
    UPLOAD_PRE_PROCESSING(3),
    UPLOAD_IN_PROGRESS_OBS(4),
    UPLOAD_IN_PROGRESS_BOX(5),
    UPLOAD_FAILED(6);

    public final int code;

    ContentStatus(int code) {
        this.code = code;
    }

    /** True while the content is not yet saved on the server and has not failed. */
    public final boolean isUploading() {
        return this == UPLOAD_PENDING || this == UPLOAD_PRE_PROCESSING || this == UPLOAD_IN_PROGRESS_OBS
                || this == UPLOAD_IN_PROGRESS_BOX;
    }

    /** UNDEFINED for an unknown code. */
    public static ContentStatus fromValue(int code) {
        for (ContentStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNDEFINED;
    }
}
