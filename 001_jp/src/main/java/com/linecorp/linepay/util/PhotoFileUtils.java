package com.linecorp.linepay.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Where the pay screens keep the photos of identity documents, and the file behind a photo's URI.
 */
public final class PhotoFileUtils
{
    private PhotoFileUtils()
    {
    }

    public static File getPhotoDirectory()
    {
        File dir = new File(Environment.getExternalStorageDirectory(), "linepay/photo");
        dir.mkdirs();
        return dir;
    }

    /** A new, not yet written photo file. */
    public static Uri createPhotoUri()
    {
        return Uri.fromFile(new File(getPhotoDirectory(), "document_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The file path of a file or media URI; null when the media store does not know it. */
    public static String getPath(Context context, Uri uri)
    {
        if (uri == null)
        {
            return null;
        }
        if ("file".equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
                null, null, null);
        if (cursor == null)
        {
            return null;
        }
        try
        {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        finally
        {
            cursor.close();
        }
    }
}
