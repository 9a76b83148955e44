package jp.quatenex.gallery.android.media;

import android.database.Cursor;
import android.net.Uri;

import jp.quatenex.gallery.android.GalleryModule;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.MediaType;

/**
 * Gallery items for pictures that other apps hand over as content: uris.
 */
public final class MediaItemFactory {

    private MediaItemFactory() {
    }

    /** The item of the media store row behind uri; only the uri when the row cannot be read. */
    public static MediaItem create(String uri) {
        GalleryModule module = GalleryModule.getInstance();
        Cursor cursor = null;
        try {
            cursor = (module != null ? module.context : ApplicationHolder.getContext()).getContentResolver()
                    .query(Uri.parse(uri), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                MediaItem item = MediaCursors.toItem(cursor, uri.contains("/video/") ? MediaType.VIDEO : MediaType.IMAGE);
                item.uri = uri;
                return item;
            }
        } catch (RuntimeException e) {
            // The item keeps only its uri.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MediaItem item = new MediaItem();
        item.uri = uri;
        item.id = uri.hashCode();
        return item;
    }
}
