package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MovieInfoUtils {
	
    /**
     * Returns true only if reserveSpace returns without throwing; any exception yields false.
     */
    public static boolean isAvailable(long requiredSize) {
        boolean result = false;
        try {
            FileSaver.reserveSpace(requiredSize);
            result = true;
        } catch (Exception e) {
            // MovieException or StorageSpaceException, which reserveSpace throws undeclared
        }
        return result;
    }
    
    /**
     * 動画ファイルのファイルパスを取得します。
     * 
     * @return ファイルパス
     */
    public static String getFilePath(Context context, Uri uri) {
        // Null whenever queryVideoInfo cannot resolve the URI to a video row.
        return getUrl(queryVideoInfo(context, uri));
    }
    
    /**
     * 指定したURIから動画情報を取得します。
     *
     * @return 動画情報
     */
    public static Map queryVideoInfo(Context context, Uri uri) {
        // Returns null for a null URI, no row, a non-video MIME type, an empty DATA path, or any
        // exception. Otherwise the map holds url, id, fileSize, runningTime and length.
        if (uri == null) {
            TraceLog.noInput();
            return null;
        }
        
        new StringBuilder().append("Passed URI: ").append(uri);

        /* 動画情報の取得 */
        TraceLog.begin();
        String[] projection = new String[] {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.MIME_TYPE,
        };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                if (uri.toString().startsWith("file://")) {
                    String path = Uri.parse(uri.getPath()).getPath();
                    cursor = context.getContentResolver().query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[] {
                                MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                            },
                            MediaStore.Video.Media.DATA + " = ?",
                            new String[] {
                                path,
                            },
                            null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // Column 1 is _ID in the two-column projection above.
                            int id = cursor.getInt(1);
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                            // If no row matched, the lookup cursor stays assigned, fails the check
                            // below and is closed in finally.
                            cursor.close();
                            cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                        }
                    }
                }
            }

            // Only the first row is read.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            
            /* 取得値のチェック */
            int ColumnIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int urlIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int lengthIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int mimetypeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
            
            long id = cursor.getLong(ColumnIdIndex);
            String url = cursor.getString(urlIndex);
            long size = cursor.getLong(sizeIndex);
            long length = cursor.getLong(lengthIndex);
            String mimeType = cursor.getString(mimetypeColumnIndex);
            TraceLog.begin();
        
            // A missing or empty MIME type passes. Any other type that does not start with
            // "video", ignoring case, rejects the row.
            if (!TextUtils.isEmpty(mimeType) && !mimeType.toLowerCase(Locale.ENGLISH).startsWith("video")) {
                TraceLog.empty();
                return null;
            }

            if (url == null || "".equals(url)) {
                TraceLog.empty();
                return null;
            }
            
            /* fileSize のバリデーション */
            long orgSize = size;
            // A provider size of zero or less is replaced by the file length, which is 0 if the
            // file does not exist.
            if (orgSize <= 0) {
                File file = new File(url);
                size = file.length();
            }
            
            /* length のバリデーション */
            if (0 == length) {
                MediaPlayer mp = MediaPlayer.create(context, uri);
                if (mp != null) {
                    length = mp.getDuration();
                    mp.release();
                    mp = null;
                }
            }
            
            Map map = new HashMap();
            map.put("url", url);
            // id, size and length are boxed to Long, which getFileSize and getLength cast back.
            map.put("id", id);
            map.put("fileSize", size);
            // Formats milliseconds as m:ss. Example: 125000 ms gives minutes 2 and seconds (125000
            // - 120000) / 1000 = 5, so "2:05". Minutes are not folded into hours.
            int minutes = (int) (length / DateUtils.MINUTE_IN_MILLIS);
            int seconds = (int) ((length - minutes * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
            map.put("runningTime", String.format("%d:%02d", minutes, seconds));
            map.put("length", length);
            return map;
        
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    public static long getFileSize(Map map) {
        if (map == null) {
            return 0;
        }
        // Expects a map from queryVideoInfo; without the key, unboxing the null value throws
        // NullPointerException.
        return ((Long) map.get("fileSize")).longValue();
    }
    
    public static String getUrl(Map map) {
        if (map == null) {
            return null;
        }
        return (String) map.get("url");
    }
    
    /**
     * 動画の時間を取得します。
     */
    public static long getLength(Map map) {
        if (map == null) {
            return 0;
        }
        return ((Long) map.get("length")).longValue();
    }
    
}
