package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes image files and streams into bitmaps, scaled down by a power of two when a size limit
 * is given, and writes bitmaps as JPEG files. A file that is no image decodes to null; running out of memory throws
 * BitmapWriteException.
 */
public final class BitmapWriter {
    /** The longest side decode(File) keeps. */
    private static final int MAX_LENGTH = 1024;

    private BitmapWriter() {
    }

    public static Bitmap decodeFile(File file) {
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } catch (OutOfMemoryError e) {
            throw new BitmapWriteException("out of memory decoding " + file, e);
        }
    }

    public static Bitmap readBitmap(File file) throws BitmapDecodeException {
        Bitmap bitmap = decodeFile(file);
        if (bitmap == null) {
            throw new BitmapDecodeException("not an image: " + file);
        }
        return bitmap;
    }

    /** Decodes the file with its longest side brought to at most 1024 pixels. */
    public static Bitmap decode(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_LENGTH);
        try {
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } catch (OutOfMemoryError e) {
            throw new BitmapWriteException("out of memory decoding " + file, e);
        }
    }

    /** Width and height of the image in the stream, read without decoding it; -1 when unknown. */
    public static Pair<Integer, Integer> getImageSize(InputStream in) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, bounds);
        return new Pair<Integer, Integer>(bounds.outWidth, bounds.outHeight);
    }

    /** Decodes an image of the given size with its longest side brought to at most maxLength. */
    public static Bitmap decodeSampled(InputStream in, int width, int height, int maxLength) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(width, height, maxLength);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (OutOfMemoryError e) {
            throw new BitmapWriteException("out of memory decoding a stream", e);
        }
    }

    /** Writes the bitmap to the file as a JPEG of the given quality (0 to 100). */
    public static void write(File file, Bitmap bitmap, int quality) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (java.io.IOException e) {
            throw new BitmapWriteException("cannot write " + file, e);
        }
    }

    /** The smallest power of two that brings the longest side to maxLength or below. */
    static int sampleSize(int width, int height, int maxLength) {
        int longest = Math.max(width, height);
        int sample = 1;
        while (maxLength > 0 && longest / sample > maxLength) {
            sample *= 2;
        }
        return sample;
    }
}
