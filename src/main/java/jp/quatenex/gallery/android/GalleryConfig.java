package jp.quatenex.gallery.android;

import unnamed.BuildType;

/**
 * Settings of the gallery module that the app sets at start.
 */
public final class GalleryConfig {

    /** The app's build phase, set by the app at start. */
    public static volatile BuildType buildPhase;

    private GalleryConfig() {
    }
}
