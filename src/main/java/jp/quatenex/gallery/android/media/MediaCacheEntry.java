package jp.quatenex.gallery.android.media;

/**
 * What the folder list keeps of a folder between loads: how many items it holds.
 */
public class MediaCacheEntry {

    public int count;

    public MediaCacheEntry(int count) {
        this.count = count;
    }
}
