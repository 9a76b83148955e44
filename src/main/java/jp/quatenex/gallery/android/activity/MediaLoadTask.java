/*
 * Loads media for the activity's current media type into the activity's shared fields. doWork
 * stores the MediaLoaders result in loadedData and succeeds only when it is non-empty. onSuccess
 * moves the cache map and folder list onto the activity and, when refresh is set, updates the
 * adapter. The activity's loading flag is cleared when the task ends.
 */
package jp.quatenex.gallery.android.activity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AsyncWork;

final class MediaLoadTask extends AsyncWork {
    boolean refresh;
    final LineGalleryActivity activity;

    public MediaLoadTask(LineGalleryActivity activity, boolean refresh) {
        this.refresh  = false;
        this.activity = activity;
        this.refresh  = refresh;
        return;
    }

    @Override
    public final boolean doWork() {
        boolean loaded = false;
        // The result is written straight onto the activity so that onSuccess, and other code, can
        // read it.
        this.activity.loadedData = jp.quatenex.gallery.android.media.MediaLoaders.forType(this.activity.mediaType).load(this.activity.getApplicationContext());
        if ((this.activity.loadedData != null && !this.activity.loadedData.isEmpty())) {
            loaded = true;
        }
        return loaded;
    }

    @Override
    public final void onSuccess() {
        super.onSuccess();
        // Both fields are replaced only when the cache key is present; otherwise the previous
        // cache and folder list stay.
        if (this.activity.loadedData.containsKey("mediaCacheMap")) {
            activity.mediaCacheMap = (Map) activity.loadedData.get("mediaCacheMap");
            activity.mediaSets = (ArrayList) activity.loadedData.get("mediaSetList");
        }
        if (this.activity.galleryAdapter != null) {
            this.activity.galleryAdapter.setMediaCacheMap(this.activity.mediaCacheMap);
        }
        // Without refresh, the new data is stored but the list is not redrawn.
        if (this.refresh) {
            activity.updateAdapter();
        }
        this.activity.loading = false;
    }

    @Override
    public final void onCancel() {
        super.onCancel();
    }

    @Override
    public final void onError(Exception exception, String message) {
        super.onError(exception, message);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Clears loading however the task ended, including cancel and error.
        this.activity.loading = false;
    }
}
