package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads and writes bitmaps as files.
 */
public final class BitmapIO {

    private BitmapIO() {
    }

    /** Null when the file is missing or no image. */
    public static Bitmap decodeOrNull(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** Decodes the file; ImageLoadException when it is missing or no image. */
    public static Bitmap decodeFile(File file) throws ImageLoadException {
        Bitmap bitmap = decodeOrNull(file);
        if (bitmap == null) {
            throw new ImageLoadException("cannot decode " + (file == null ? null : file.getAbsolutePath()));
        }
        return bitmap;
    }

    /** Decodes the file; a missing or unreadable image throws instead of giving null. */
    public static Bitmap decode(File file) throws BitmapDecodeException {
        Bitmap bitmap = decodeOrNull(file);
        if (bitmap == null) {
            throw new BitmapDecodeException("cannot decode " + (file == null ? null : file.getAbsolutePath()));
        }
        return bitmap;
    }

    /**
     * The raw EXIF orientation of the image file (ExifInterface.ORIENTATION_*, 1 to 8; 5 to 8
     * swap width and height), or ORIENTATION_UNDEFINED (0) when it has none or cannot be read.
     */
    public static int readOrientation(File file) {
        try {
            return new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

    public static void save(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot write " + file.getAbsolutePath());
            }
        } finally {
            out.close();
        }
    }
}
