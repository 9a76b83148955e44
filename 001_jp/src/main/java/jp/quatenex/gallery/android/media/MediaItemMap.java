package jp.quatenex.gallery.android.media;

// SKELETON
public class MediaItemMap {
}
