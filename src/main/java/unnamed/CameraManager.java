package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning, keeps its preview turned with the display and hands one
 * preview frame at a time, as a luminance source, to the handler that startPreview was given.
 */
final class CameraManager implements Camera.PreviewCallback {

    private final CameraClient client;
    private final CameraCallback callback;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;
    private Handler frameHandler;

    CameraManager(CameraClient client, CameraCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    final synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * rotation is the display's Surface.ROTATION_* value. The preview size is the supported one
     * closest in area to the screen.
     */
    final synchronized void openDriver(SurfaceHolder holder, Point screenResolution, int rotation) throws IOException {
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no back-facing camera");
        }
        try {
            opened.setPreviewDisplay(holder);
            Camera.Parameters parameters = opened.getParameters();
            Camera.Size best = null;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null && screenResolution != null) {
                long screenArea = (long) screenResolution.x * screenResolution.y;
                for (Camera.Size size : sizes) {
                    if (best == null || Math.abs((long) size.width * size.height - screenArea)
                            < Math.abs((long) best.width * best.height - screenArea)) {
                        best = size;
                    }
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            opened.setParameters(parameters);
            Camera.Size size = opened.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        } catch (IOException | RuntimeException e) {
            opened.release();
            throw e;
        }
        camera = opened;
        setCameraId(rotation);
    }

    final synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            previewing = false;
            frameHandler = null;
        }
    }

    /** Turns the preview to the display's rotation and tells the client how to read the frames. */
    final synchronized void setCameraId(int rotation) {
        if (camera != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            camera.setDisplayOrientation((info.orientation - rotation * 90 + 360) % 360);
        }
        client.setDecodeMode(rotation);
    }

    /** Starts the preview if needed and asks for the next frame for handler. */
    final synchronized void startPreview(Handler handler) {
        if (camera == null) {
            return;
        }
        frameHandler = handler;
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
        camera.setOneShotPreviewCallback(this);
    }

    final synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        frameHandler = null;
    }

    /** After the display turned: follows the new rotation and asks for a fresh frame. */
    final synchronized void requestPreviewFrame(int rotation) {
        setCameraId(rotation);
        if (camera != null && previewing && frameHandler != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera source) {
        Handler handler;
        Point size;
        synchronized (this) {
            handler = frameHandler;
            size = previewSize;
        }
        if (handler != null && size != null) {
            handler.obtainMessage(2, callback.buildLuminanceSource(data, size.x, size.y)).sendToTarget();
        }
    }
}
