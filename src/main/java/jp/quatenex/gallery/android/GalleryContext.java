package jp.quatenex.gallery.android;

/**
 * State the gallery shares across its screens and services.
 */
public final class GalleryContext {
    /** A gallery screen is bound to the video transcoding service. */
    public static volatile boolean videoTranscodingBound;

    private GalleryContext() {
    }
}
