package jp.quatenex.gallery.android.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.quatenex.line.barato.common.access.MediaType;

/**
 * Reads the folders of the device gallery for one media type.
 */
public final class MediaLoaders {

    private final MediaType type;

    private MediaLoaders(MediaType type) {
        this.type = type;
    }

    public static MediaLoaders forType(MediaType type) {
        return new MediaLoaders(type == MediaType.VIDEO ? MediaType.VIDEO : MediaType.IMAGE);
    }

    /**
     * The folders, newest first: "mediaSetList" holds the MediaBuckets and "mediaCacheMap" their
     * item counts by bucket id. Empty when the store holds nothing or cannot be read.
     */
    public Map load(Context context) {
        Map<String, Object> result = new HashMap<String, Object>();
        ArrayList<MediaBucket> buckets = loadBuckets(context);
        if (buckets.isEmpty()) {
            return result;
        }
        Map<Long, MediaCacheEntry> counts = new HashMap<Long, MediaCacheEntry>();
        for (MediaBucket bucket : buckets) {
            counts.put(Long.valueOf(bucket.bucketId), new MediaCacheEntry(bucket.itemCount));
        }
        result.put("mediaSetList", buckets);
        result.put("mediaCacheMap", counts);
        return result;
    }

    /** The folders with their item counts and covers. */
    public ArrayList<MediaBucket> loadBuckets(Context context) {
        LinkedHashMap<Long, MediaBucket> buckets = new LinkedHashMap<Long, MediaBucket>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaCursors.contentUri(type), null, null, null,
                    MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Long id = Long.valueOf(MediaCursors.getLong(cursor, MediaStore.Images.ImageColumns.BUCKET_ID));
                MediaBucket bucket = buckets.get(id);
                if (bucket == null) {
                    bucket = new MediaBucket();
                    bucket.bucketId = id.longValue();
                    bucket.bucketName = MediaCursors.getString(cursor, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    bucket.cover = MediaCursors.toItem(cursor, type);
                    buckets.put(id, bucket);
                }
                bucket.itemCount++;
            }
        } catch (RuntimeException e) {
            buckets.clear();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<MediaBucket>(buckets.values());
    }
}
