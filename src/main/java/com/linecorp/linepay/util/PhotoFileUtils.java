package com.linecorp.linepay.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import unnamed.BitmapDecoder2;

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
        BitmapDecoder2.init(context);
        return BitmapDecoder2.getPath(uri);
    }
}
