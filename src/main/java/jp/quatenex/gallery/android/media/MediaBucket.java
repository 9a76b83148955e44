package jp.quatenex.gallery.android.media;

/**
 * A folder (MediaStore bucket) of the device gallery.
 */
public class MediaBucket {

    public long bucketId;
    public String bucketName;
    public int itemCount;
    /** The newest item, shown as the folder's cover. */
    public MediaItem cover;
}
