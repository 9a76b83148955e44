package unnamed;

/**
 * Told by the camera manager how the display is turned (a Surface.ROTATION_* value), which
 * decides how preview frames are cropped and turned before decoding.
 */
interface CameraClient {

    boolean setDecodeMode(int mode);
}
