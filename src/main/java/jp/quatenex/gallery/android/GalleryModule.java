package jp.quatenex.gallery.android;

import android.content.Context;

/**
 * The gallery's hold on the application: its screens and loaders query the media store through
 * this context. Set up once per process by the first gallery screen.
 */
public final class GalleryModule {

    private static volatile GalleryModule instance;

    public final Context context;

    private GalleryModule(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The module, or null before init. */
    public static GalleryModule getInstance() {
        return instance;
    }

    /** Sets the module up on the first call; later calls keep it. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new GalleryModule(context);
        }
    }
}
