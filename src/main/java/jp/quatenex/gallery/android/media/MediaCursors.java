package jp.quatenex.gallery.android.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import jp.quatenex.line.barato.common.access.MediaType;

/**
 * MediaStore queries of the gallery, newest first.
 */
public final class MediaCursors {

    private MediaCursors() {
    }

    public static Uri contentUri(MediaType type) {
        return type == MediaType.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /** The items of one folder, or null when the store cannot be read. */
    public static Cursor query(Context context, MediaType type, long bucketId) {
        try {
            return context.getContentResolver().query(contentUri(type), null,
                    MediaStore.Images.ImageColumns.BUCKET_ID + "=?", new String[] {Long.toString(bucketId)},
                    MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The item of the cursor's current row. */
    public static MediaItem toItem(Cursor cursor, MediaType type) {
        MediaItem item = new MediaItem();
        item.id = getLong(cursor, MediaStore.MediaColumns._ID);
        item.bucketId = getLong(cursor, MediaStore.Images.ImageColumns.BUCKET_ID);
        item.path = getString(cursor, MediaStore.MediaColumns.DATA);
        item.mimeType = getString(cursor, MediaStore.MediaColumns.MIME_TYPE);
        item.size = getLong(cursor, MediaStore.MediaColumns.SIZE);
        item.width = (int) getLong(cursor, MediaStore.MediaColumns.WIDTH);
        item.height = (int) getLong(cursor, MediaStore.MediaColumns.HEIGHT);
        item.dateTaken = getLong(cursor, MediaStore.Images.ImageColumns.DATE_TAKEN);
        item.uri = Uri.withAppendedPath(contentUri(type), Long.toString(item.id)).toString();
        if (type == MediaType.VIDEO) {
            item.mediaType = MediaItem.TYPE_VIDEO;
        } else {
            item.orientation = (int) getLong(cursor, MediaStore.Images.ImageColumns.ORIENTATION);
        }
        item.rotation = item.orientation;
        return item;
    }

    static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Shows the item's small thumbnail in view once the store has made it. A view that shows
     * another item by then keeps that one.
     */
    public static void showThumbnail(final ImageView view, final MediaItem item) {
        final ContentResolver resolver = view.getContext().getContentResolver();
        view.setTag(item);
        view.setImageDrawable(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    return item.getMediaType() == MediaItem.TYPE_VIDEO
                            ? MediaStore.Video.Thumbnails.getThumbnail(resolver, item.id, MediaStore.Video.Thumbnails.MINI_KIND, null)
                            : MediaStore.Images.Thumbnails.getThumbnail(resolver, item.id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                } catch (RuntimeException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (view.getTag() == item) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
