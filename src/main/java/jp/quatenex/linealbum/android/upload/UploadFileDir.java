/*
 * Resolves the albumuploader cache directory on first use, keeps it in a static field, and maps an
 * upload id to a file inside it. getPath(7) gives "<directory absolute path>/7", or null when no
 * directory is available.
 */
package jp.quatenex.linealbum.android.upload;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.AlbumCacheDir;

public final class UploadFileDir
{

    public UploadFileDir()
    {
    }

    public static File getDir()
    {
        File file;
        // A null from AlbumCacheDir is not stored as a hit, so the next call tries to resolve the
        // directory again.
        if(dir != null)
            file = dir;
        else
        {
            ApplicationHolder.getInstance();
            ApplicationHolder.getContext();
            dir = AlbumCacheDir.getDir("albumuploader");
            file = dir;
        }
        return file;
    }

    public static String getPath(final int i)
    {
        String s;
        final File file;
        if((file = getDir()) == null)
            s = null;
        else
        {
            final String s1 = String.valueOf(i);
            s = (new StringBuilder()).append(file.getAbsolutePath()).append("/").append(s1).toString();
        }
        return s;
    }

    private static File dir = null;

}
