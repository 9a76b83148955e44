package jp.quatenex.amp.android.core.video;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's cameras, read once from the camera service.
 */
public class AmpCaptureManager {
    private static AmpCaptureManager instance;
    private List<AmpCapturer> capturers;

    public static synchronized AmpCaptureManager getInstance() {
        if (instance == null) {
            instance = new AmpCaptureManager();
        }
        return instance;
    }

    public synchronized List<AmpCapturer> getCapturerList() {
        if (capturers == null) {
            List<AmpCapturer> list = new ArrayList<AmpCapturer>();
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                    Camera.getCameraInfo(id, info);
                    list.add(new AmpCapturer(id, info.facing, info.orientation));
                }
            } catch (RuntimeException e) {
                // no camera service: no cameras
            }
            capturers = list;
        }
        return capturers;
    }

    public int getCapturerSize() {
        return getCapturerList().size();
    }

    /**
     * The first camera that faces the given side (1 front, 0 back), or null.
     */
    public AmpCapturer getAmpCapturer(int facing) {
        for (AmpCapturer capturer : getCapturerList()) {
            if (capturer.facing == facing) {
                return capturer;
            }
        }
        return null;
    }
}
