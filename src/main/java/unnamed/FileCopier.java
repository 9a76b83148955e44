package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Marks a JPEG file as turned, without re-encoding its pixels.
 */
public final class FileCopier {

    private FileCopier() {
    }

    /** Writes the EXIF orientation for degrees (0, 90, 180 or 270); false when it cannot. */
    public static boolean writeRotation(String path, int degrees) {
        int orientation;
        switch ((degrees % 360 + 360) % 360) {
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            default:
                orientation = ExifInterface.ORIENTATION_NORMAL;
                break;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
