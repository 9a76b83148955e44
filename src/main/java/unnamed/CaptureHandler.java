/*
 * Drives the frame loop between the camera and a DecodeThread, which it starts in its constructor.
 * attachCamera starts the first preview. A decoded result in an accepted format goes to the host
 * and leaves state at SUCCESS until restartPreview, while any other outcome asks for another
 * preview. quit sets DONE and ends the decode thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Collection;
import com.google.zxing.Result;

/**
 * Main-thread side of the decode loop. Messages 2 and 3 restart the preview; message 2 may also
 * carry a Result result.
 */
final class CaptureHandler extends Handler {
    private final CaptureController owner;
    private final DecodeThread decodeThread;
    /**
     * Starting at SUCCESS lets the first startPreviewIfReady, from attachCamera, start the
     * preview.
     */
    private ScanState state = ScanState.SUCCESS;
    private CameraManager cameraManager;

    CaptureHandler(CaptureController captureController, Collection collection) {
        this.owner = captureController;
        this.decodeThread = new DecodeThread(this, collection);
        this.decodeThread.start();
    }

    /**
     * Called from InitCameraTask's background thread while that task holds the controller's lock.
     */
    final void attachCamera(CameraManager camera) {
        this.cameraManager = camera;
        this.cameraManager.setCameraId(this.owner.host.getCameraId());
        startPreviewIfReady();
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.state = ScanState.SUCCESS;
                Result result = (Result) msg.obj;
                // A result needs non-null text and an accepted format. The host's return value is
                // ignored.
                if (result != null && result.getText() != null && (this.owner.formats == null || this.owner.formats.contains(result.getBarcodeFormat()))) {
                    this.owner.host.handleResult(result);
                    return;
                }
                // no usable result: fall through and keep previewing
            case 3:
                this.state = ScanState.PREVIEW;
                // The decode thread's handler is passed so that frames go to the decode thread.
                this.cameraManager.startPreview(this.decodeThread.getHandler());
                return;
            default:
                return;
        }
    }

    public final void quit() {
        this.state = ScanState.DONE;
        if (this.cameraManager != null) {
            this.cameraManager.stopPreview();
        }
        // Message 1 goes to the decode thread; the join waits at most 500 ms, and an interrupt is
        // ignored. Messages 2 and 3 are then removed so no preview restarts after quit.
        Message.obtain(this.decodeThread.getHandler(), 1).sendToTarget();
        try {
            this.decodeThread.join(500);
        } catch (InterruptedException e) {
        }
        removeMessages(2);
        removeMessages(3);
    }

    final void startPreviewIfReady() {
        if (this.state == ScanState.SUCCESS && this.cameraManager != null) {
            this.state = ScanState.PREVIEW;
            this.cameraManager.startPreview(this.decodeThread.getHandler());
        }
    }
}
