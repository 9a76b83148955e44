/*
 * Moves video files into the app's movie directory, registers them with the MediaStore, and builds
 * and saves their thumbnails. insertMovie copies a recorded file to a new timestamped .mp4,
 * deletes the source and inserts a video row. relocateMovie copies an existing MediaStore video
 * out of its place unless its path already has the LINE_MOVIE_ prefix, points the row's DATA
 * column at the copy, then saves the thumbnail. getThumbnail tries the MediaStore thumbnail first
 * and falls back to decoding the file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

import jp.quatenex.line.barato.ImageType;

public final class MovieFileManager extends BaseFileManager {
    
    private static File createMovieFile() throws MovieException {
        File storageDir = StorageDirs.getMovieDir();
        long date = System.currentTimeMillis();
        // The name is the prefix plus the current time in milliseconds, so two calls in the same
        // millisecond produce the same name.
        return new File(storageDir.getPath() + File.separator + "LINE_MOVIE_" + String.valueOf(date) + ".mp4");
    }

    /**
     * 動画を保存します。
     */
    public static Uri insertMovie(Context context, String sourcePath, int length) throws MovieException {
        File src = null;
        // The target is created before the try, so a MovieException from createMovieFile
        // propagates as is. Only the FileNotFoundException below is wrapped.
        File dst = createMovieFile();
        try {
            src = new File(sourcePath);
            copyFile(src, dst);
            // The source is deleted only after copyFile returns without throwing.
            new File(sourcePath).delete();
            ContentValues values = new ContentValues(5);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, dst.getName());
            values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATA, dst.getPath());
            // SIZE is read from the finished copy, not from the source.
            values.put(MediaStore.Video.Media.SIZE, Long.valueOf(dst.length()));
            // length is stored as DURATION unchanged, in whatever unit the caller passes.
            values.put(MediaStore.Video.Media.DURATION, length);
            return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            throw new MovieException("failed insert movie.", e);
        }
    }
    
    public static Bitmap getThumbnail(Context context, Uri contentUri) {
        Bitmap tn = null;
        try {
            // parseId reads the last path segment as the id. A URI without a numeric id throws
            // here, leaving tn null so the file-based fallback runs.
            long videoId = ContentUris.parseId(contentUri);
            tn = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (Throwable t) {
            // ignore
        }
        // Fallback: resolve the file path through the MediaStore row and decode a frame from it.
        // The result is null if both attempts fail.
        if (tn == null) {
            try {
                tn = ThumbnailUtils.createVideoThumbnail(MovieInfoUtils.getFilePath(context, contentUri), MediaStore.Video.Thumbnails.MINI_KIND);
            } catch (Throwable t) {
                // ignore
            }
        }
        return tn;
    }

    /**
     * Returns null when thumb is null or recycled, or when saving throws, including Errors such as
     * out-of-memory. Otherwise it returns the ImageInfo built from the bitmap with no file.
     */
    public static ImageInfo saveThumbnail(String chatId, Long messageId, Bitmap thumb) {
        ImageInfo result = null;
        if (thumb != null) {
            try {
                if(thumb != null && !thumb.isRecycled()) {
                    ImageFileManager.saveImage(chatId, messageId, thumb, ImageType.THUMBNAIL);
                    result = ImageFileManager.createImageInfo((File) null, thumb);
                }
            } catch (Error e) {
                // ignore
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }
    
    public static ImageInfo relocateMovie(Context context, String chatId, Long messageId, Uri originalUri, Bitmap thumb) throws MovieException {
        File src = null;
        File dst = null;
        String path = MovieInfoUtils.getFilePath(context, originalUri);
        // A null path means the URI has no readable video row, so only the thumbnail is saved and
        // nothing is moved.
        if (path == null) {
            return saveThumbnail(chatId, messageId, thumb);
        }
        src = new File(path);
        dst = createMovieFile();
        boolean suc = false;
        // A path that already contains the prefix is treated as already being in the movie
        // directory and is left in place.
        if (!(src.getAbsolutePath().indexOf("LINE_MOVIE_") >= 0)) {
            try {
                //新しい位置にコピー
                copyFile(src, dst);
                suc = true;
                //古い位置は削除
                src.delete();
            } catch (FileNotFoundException e) {
                Log.w("MovieFileManager", "failed copy file", e);
            }
            // The MediaStore row is updated only after copyFile succeeded, so it is not pointed at
            // a failed copy. An IllegalArgumentException from update is ignored.
            if (suc) {
                try {
                    //移動したことをContentProviderに通知(動画の実際の位置を更新する)
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Video.Media.DATA, dst.getPath());
                    resolver.update(originalUri, values, null, null);
                } catch (IllegalArgumentException e) {
                    //do nothing
                }
            }
        }
        return saveThumbnail(chatId, messageId, thumb);
    }

}
