/*
 * Launch variant whose intent action is the capture type's capture action, so launch() applies its
 * camera output setup.
 */
package jp.quatenex.linecafe.android.activity.post;

public final class ImageCaptureIntent extends MediaCaptureIntent {
    public ImageCaptureIntent(final MediaCaptureType captureType) {
        super(captureType);
    }

    @Override
    protected final String getAction() {
        return getCaptureType().getCaptureAction();
    }
}
