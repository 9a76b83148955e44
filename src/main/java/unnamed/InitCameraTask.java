/*
 * Opens the camera off the main thread for CaptureController, holding the controller's lock the
 * whole time. It does nothing if the task was cancelled, the controller has stopped or the handler
 * is gone. An already-open manager only logs a warning. On success the handler receives the camera
 * and starts the preview. IOException and RuntimeException are logged and recorded in cameraError,
 * and the result is left to an empty onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

final class InitCameraTask extends AsyncTask {
    private boolean cameraError = false;
    final CaptureController owner;
    final SurfaceHolder holder;

    InitCameraTask(CaptureController captureController, SurfaceHolder surfaceHolder) {
        this.owner = captureController;
        this.holder = surfaceHolder;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        synchronized (this.owner.lock) {
            // These checks share the lock that stop takes, so once stop has finished the camera is
            // not opened.
            if (!isCancelled() && this.owner.started && this.owner.decodeHandler != null) {
                if (this.owner.cameraManager.isOpen()) {
                    Log.w("ZxingController", "initCamera() while already open -- late SurfaceView callback?");
                } else {
                    try {
                        this.owner.cameraManager.openDriver(this.holder, this.owner.host.getScreenResolution(), this.owner.host.getCameraId());
                        this.owner.decodeHandler.attachCamera(this.owner.cameraManager);
                    } catch (IOException e) {
                        Log.w("ZxingController", e);
                        this.cameraError = true;
                    } catch (RuntimeException e2) {
                        Log.w("ZxingController", "Unexpected error initializing camera", e2);
                        this.cameraError = true;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
    }
}
