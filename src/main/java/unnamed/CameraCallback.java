package unnamed;

import com.google.zxing.LuminanceSource;

/**
 * Turns a preview frame from the camera into the luminance source that is decoded; null when the
 * frame can't be used.
 */
interface CameraCallback {

    LuminanceSource buildLuminanceSource(byte[] data, int width, int height);
}
