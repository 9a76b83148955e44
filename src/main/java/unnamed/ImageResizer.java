package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a smaller JPEG copy of an image file, limited by its longest side or its pixel count. */
public final class ImageResizer {

    private ImageResizer() {
    }

    /** True when dst was written; the image keeps its aspect ratio. */
    public static boolean resizeToDimension(File src, File dst, int maxDimension, int quality) {
        int[] size = BitmapDecoder2.getImageSize(src);
        int longest = Math.max(size[0], size[1]);
        if (longest <= 0) {
            return false;
        }
        return write(src, dst, size, Math.min(1f, (float) maxDimension / longest), quality);
    }

    public static boolean resizeToPixels(File src, File dst, int maxPixels, int quality) {
        int[] size = BitmapDecoder2.getImageSize(src);
        long pixels = (long) size[0] * size[1];
        if (pixels <= 0) {
            return false;
        }
        return write(src, dst, size, (float) Math.min(1d, Math.sqrt((double) maxPixels / pixels)), quality);
    }

    private static boolean write(File src, File dst, int[] size, float scale, int quality) {
        int width = Math.max(1, Math.round(size[0] * scale));
        int height = Math.max(1, Math.round(size[1] * scale));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (size[0] / (options.inSampleSize * 2) >= width && size[1] / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        if (decoded == null) {
            return false;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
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
                    // the JPEG was written or the result is already false
                }
            }
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }
}
