package jp.quatenex.amp.android.core.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;

/**
 * The local camera's view. It runs the chosen camera's preview, sends each frame to the engine
 * (turned by the camera's mount and the screen's rotation) and lets the native renderer draw the
 * preview on this surface, mirrored for a front camera.
 */
public class AmpCaptureRenderOpenGLView extends AmpAndroidGLES20 implements Camera.PreviewCallback {
    private static final String TAG = "AmpCaptureRenderView";
    private static final int FPS = 15;

    private AmpCapturer capturer;
    private Camera camera;
    private SurfaceTexture previewTexture;
    private int width;
    private int height;
    private int captureRotation;
    private int customRotation = -1;

    public AmpCaptureRenderOpenGLView(Context context) {
        super(context);
    }

    public AmpCapturer getCapturer() {
        return capturer;
    }

    public void setCapturer(AmpCapturer capturer) {
        this.capturer = capturer;
        if (capturer != null && isNativeHandleCreated()) {
            AmpJNIWrapper.ampGLSurfaceSetMirrorState(getNativeRenderHandle(), capturer.facing == 1 ? 1 : 0);
        }
    }

    /** The screen's rotation in degrees (0, 90, 180, 270). */
    public void setCaptureRotation(int rotation) {
        captureRotation = rotation;
    }

    /** A screen rotation that overrides the one setCaptureRotation gives. */
    public void setCustomRotation(int rotation) {
        customRotation = rotation;
    }

    /**
     * Opens the capturer's camera and starts its preview; false when there is no capturer or the
     * camera can't be opened.
     */
    public synchronized boolean startCapture() {
        if (capturer == null) {
            return false;
        }
        stopAmpCapturer();
        try {
            camera = Camera.open(capturer.cameraId);
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = params.getPreviewSize();
            width = size.width;
            height = size.height;
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.setPreviewCallback(this);
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            AmpLogManager.error(TAG, "startCapture failed: " + e.getMessage());
            stopAmpCapturer();
            return false;
        }
    }

    public synchronized void stopAmpCapturer() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    /**
     * How far a frame must be turned to stand upright: the camera's mount against the screen's
     * rotation, the other way round for a front camera, whose image is mirrored.
     */
    int frameRotation() {
        int screen = customRotation >= 0 ? customRotation : captureRotation;
        return capturer.facing == 1 ? (capturer.orientation + screen) % 360
                : (capturer.orientation - screen + 360) % 360;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        AmpCapturer current = capturer;
        if (data == null || current == null) {
            return;
        }
        AmpJNIWrapper.videoCaptureSendData(data, data.length, width, height, FPS, frameRotation(),
                System.currentTimeMillis());
    }
}
