package jp.quatenex.linealbum.android.upload;

/**
 * An album upload got further (a photo was sent, or stopped at one).
 */
public final class UploadEvent {

    public final int uploadId;

    private UploadEvent(int uploadId) {
        this.uploadId = uploadId;
    }

    public static UploadEvent create(int uploadId) {
        return new UploadEvent(uploadId);
    }
}
