/*
 * Lists the kinds of attachment a post can carry, giving the media kinds a label, an icon and
 * handlers to capture or pick. Only IMAGE and VIDEO have handlers; the other constants hold zeros
 * and nulls, so callers must check for null.
 */
package jp.quatenex.linecafe.android.activity.post;

public enum MediaUploadType {

    IMAGE(2131165549, 2131165548, new ImageCaptureIntent(MediaCaptureType.IMAGE),
            new VideoCaptureIntent(MediaCaptureType.IMAGE)), VIDEO(2131165550,
            2131165548, new ImageCaptureIntent(MediaCaptureType.VIDEO),
            new VideoCaptureIntent(MediaCaptureType.VIDEO)), STICKER(0, 0, null, null), LINK(0, 0, null, null), PRIVACY_GROUP(
            0, 0, null, null), UNDEFINED(0, 0, null, null);

    private final int labelResId;

    private final int iconResId;

    /**
     * One handler object per constant for the life of the process, so setActivity on it is shared
     * by every caller.
     */
    private final MediaCaptureIntent captureHandler;

    private final MediaCaptureIntent pickHandler;

    MediaUploadType(int labelResId, int iconResId, MediaCaptureIntent captureIntent, MediaCaptureIntent pickIntent) {
        this.labelResId = labelResId;
        this.iconResId = iconResId;
        captureHandler = captureIntent;
        pickHandler = pickIntent;
    }

    public final MediaCaptureIntent getCaptureHandler() {
        return captureHandler;
    }

    public final MediaCaptureIntent getPickHandler() {
        return pickHandler;
    }
}
