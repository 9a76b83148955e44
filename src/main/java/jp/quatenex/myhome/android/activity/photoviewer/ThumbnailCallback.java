package jp.quatenex.myhome.android.activity.photoviewer;

import android.graphics.Bitmap;

import unnamed.MediaItemView;

/** Shows the downloaded thumbnail on the current page while its photo is still loading. */
public final class ThumbnailCallback {
    final PhotoViewerLoader loader;

    ThumbnailCallback(PhotoViewerLoader loader) {
        this.loader = loader;
    }

    public final void onThumbnailLoaded(Bitmap thumbnail) {
        MediaItemView current = loader.activity.adapter.getCurrentItemView();
        if (thumbnail != null && current instanceof PhotoPageView) {
            ((PhotoPageView) current).thumbnailView.setImageBitmap(thumbnail);
        }
    }
}
