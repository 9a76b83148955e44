package jp.quatenex.amp.android.core.video;

/**
 * One camera of the device: its id for Camera.open, the side it faces (1 front, 0 back, as
 * Camera.CameraInfo has it), how its image is turned against the screen, and a name for the logs.
 */
public class AmpCapturer {
    public final int cameraId;
    public final int facing;
    public final int orientation;
    public final String deviceUniqueName;

    public AmpCapturer(int cameraId, int facing, int orientation) {
        this.cameraId = cameraId;
        this.facing = facing;
        this.orientation = orientation;
        this.deviceUniqueName = "Camera " + cameraId + (facing == 1 ? " (front)" : " (back)");
    }

    @Override
    public String toString() {
        return deviceUniqueName;
    }
}
