package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads what the chat checks before sending a video: its length, size and type.
 */
public final class VideoInfoUtils {

    static final String KEY_DURATION = "duration";
    static final String KEY_SIZE = "size";
    static final String KEY_MIME_TYPE = "mimeType";

    private VideoInfoUtils() {
    }

    /** Duration (ms), size (bytes) and MIME type of the video; missing entries are left out. */
    public static Map getVideoInfo(Context context, Uri uri) {
        Map<String, Object> info = new HashMap<String, Object>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                info.put(KEY_DURATION, Long.valueOf(duration));
            }
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            if (mimeType != null) {
                info.put(KEY_MIME_TYPE, mimeType);
            }
        } catch (RuntimeException e) {
            // not a readable video: no duration and no type
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                info.put(KEY_SIZE, Long.valueOf(cursor.getLong(0)));
            }
        } catch (RuntimeException e) {
            // a file uri has no provider: its size is read below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!info.containsKey(KEY_SIZE) && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            info.put(KEY_SIZE, Long.valueOf(new java.io.File(uri.getPath()).length()));
        }
        return info;
    }

    public static long getDuration(Map info) {
        Object value = info.get(KEY_DURATION);
        return value == null ? 0L : ((Long) value).longValue();
    }

    public static long getFileSize(Map info) {
        Object value = info.get(KEY_SIZE);
        return value == null ? 0L : ((Long) value).longValue();
    }

    public static String getMimeType(Map info) {
        return (String) info.get(KEY_MIME_TYPE);
    }

    /** True when the external storage, where sent media are kept, has room for the size. */
    public static boolean hasEnoughStorage(long size) {
        return StorageInfo.getAvailableBytes(Environment.getExternalStorageDirectory().getPath()) > size;
    }
}
