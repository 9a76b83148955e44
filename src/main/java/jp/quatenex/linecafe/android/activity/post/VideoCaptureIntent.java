/*
 * Builds a content-selection intent: the capture type's pick action, with its MIME type set once
 * the action exists.
 */
package jp.quatenex.linecafe.android.activity.post;

public final class VideoCaptureIntent extends MediaCaptureIntent {
    public VideoCaptureIntent(final MediaCaptureType captureType) {
        super(captureType);
        intent.setType(getCaptureType().getMimeType());
    }

    @Override
    protected final String getAction() {
        return getCaptureType().getPickAction();
    }
}
