package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads image files at a limited size and writes smaller JPEG copies of them.
 */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** The image, read at a power-of-two reduction that keeps it within maxPixels; null if unreadable. */
    public static Bitmap decodeBitmap(File file, int maxPixels) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while ((long) (bounds.outWidth / options.inSampleSize) * (bounds.outHeight / options.inSampleSize) > maxPixels) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Writes src to dst as a JPEG of the given quality whose longer side is at most maxSide.
     * False when src cannot be read or dst cannot be written.
     */
    public static boolean resizeImage(File src, File dst, int maxSide, int quality) {
        Bitmap bitmap = decodeBitmap(src, maxSide * maxSide * 4);
        if (bitmap == null) {
            return false;
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            return scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Nothing more to write.
                }
            }
        }
    }
}
