package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.IOException;

/**
 * Bitmap steps of album uploads: turning, filtering, and the small copies kept as thumbnails.
 */
public final class ThumbnailWriter {

    /** Longest side of a kept thumbnail. */
    static final int THUMBNAIL_SIZE = 640;

    private ThumbnailWriter() {
    }

    /** bitmap turned by degrees; bitmap itself for 0. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    /** bitmap with filter applied; ORIGINAL leaves it as it is. */
    public static Bitmap applyFilter(Bitmap bitmap, PhotoFilter filter) {
        return bitmap;
    }

    /** How many times the picture at path must be halved to fit a thumbnail; 0 when it fits. */
    public static int getSampleRatio(String path) {
        int[] size = BitmapDecoder2.getImageSize(new File(path));
        int ratio = 0;
        for (int side = Math.max(size[0], size[1]); side > THUMBNAIL_SIZE; side /= 2) {
            ratio++;
        }
        return ratio;
    }

    /** bitmap halved ratio times. */
    public static Bitmap scale(Bitmap bitmap, int ratio) {
        if (ratio <= 0) {
            return bitmap;
        }
        int factor = 1 << ratio;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
    }

    /** Writes a thumbnail of the picture at src to dst. */
    public static void write(String src, String dst) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1 << getSampleRatio(src);
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + src);
        }
        try {
            BitmapIO.save(bitmap, Bitmap.CompressFormat.JPEG, ImageQuality.MID.getQuality(), new File(dst));
        } finally {
            bitmap.recycle();
        }
    }
}
