package jp.quatenex.gallery.android;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen that opened the gallery, so that the gallery screens can hand their choice
 * back to it; only one is kept, and it is not kept alive by this.
 */
public final class GalleryActivityTracker {

    private static WeakReference<Activity> current;

    private GalleryActivityTracker() {
    }

    public static synchronized void register(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    public static synchronized void unregister(Activity activity) {
        if (current != null && current.get() == activity) {
            current = null;
        }
    }

    /** The screen that opened the gallery; null when none is registered or it is gone. */
    public static synchronized Activity getActivity() {
        return current == null ? null : current.get();
    }
}
