package jp.quatenex.gallery.android;

// SKELETON
public class GalleryActivityTracker {
}
