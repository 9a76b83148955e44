package jp.quatenex.gallery.android.activity;

import java.io.File;

import unnamed.SafeFilterLoader;

/**
 * Hears that the image the safe filter held back was fetched after the user asked to see it;
 * the viewer then shows it.
 */
final class FilterClickListener implements SafeFilterLoader.Listener {

    final ChatPhotoDetailActivity activity;
    final String imageUrl;

    FilterClickListener(ChatPhotoDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoaded(File file) {
        if (file != null && !activity.isFinishing()) {
            activity.onCursorLoaded(null);
        }
    }
}
