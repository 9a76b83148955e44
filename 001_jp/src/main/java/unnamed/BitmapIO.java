package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
    public static Bitmap decodeFile(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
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
