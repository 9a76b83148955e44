package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Facts about image files that can be read without decoding them: size, orientation and the file
 * behind a media store URI.
 */
public final class BitmapDecoder2 {

    private static Context context;

    private BitmapDecoder2() {
    }

    public static void init(Context context) {
        BitmapDecoder2.context = context.getApplicationContext();
    }

    /** {width, height}, or {0, 0} when the file is no readable image. */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[] { Math.max(options.outWidth, 0), Math.max(options.outHeight, 0) };
    }

    /** Clockwise rotation in degrees that the EXIF data asks for; 0 when there is none. */
    public static int getOrientation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Same as getOrientation: the clockwise degrees (0, 90, 180, 270) the image must turn. */
    public static int getRotation(String path) {
        return getOrientation(path);
    }

    /** Fresh decode options for full-colour bitmaps, for a loader to fill in per image. */
    public static BitmapFactory.Options getDefault() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        return options;
    }

    /** The file path of a content URI from the media store, or null when it has none. */
    public static String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
