package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes one of the bundled profile icons to a file as a PNG, to be used as a chosen image.
 */
public final class ProfileImageSaver {

    private ProfileImageSaver() {
    }

    /** False when the icon cannot be decoded or the file cannot be written. */
    public static boolean saveIconTo(Context context, int iconResId, File file) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("ProfileImageSaver", "cannot write " + file, e);
            return false;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
