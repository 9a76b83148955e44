package unnamed;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Reads the orientation that a camera stored in a JPEG.
 */
public final class ExifUtils {

    private ExifUtils() {
    }

    /** The clockwise rotation in degrees that shows the image upright; 0 when unknown. */
    public static float getRotationDegrees(final File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90f;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180f;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270f;
                default:
                    return 0f;
            }
        } catch (IOException e) {
            return 0f;
        }
    }
}
