package com.linecorp.linepay.activity.transfer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.linecorp.linepay.util.ImageViewUtils;

import unnamed.ImageLoader;

/** Puts a member's profile picture in the view kept for that member's mid. */
final class ProfileImageListener implements ImageLoader.Listener {
    final TransferDetailActivity activity;
    final int defaultImage;

    ProfileImageListener(TransferDetailActivity activity, int defaultImage) {
        this.activity = activity;
        this.defaultImage = defaultImage;
    }

    @Override
    public final void onImageLoaded(String mid, Bitmap bitmap) {
        ImageView view = (ImageView) activity.imageViews.get(mid);
        if (view != null && !activity.isFinishing())
            ImageViewUtils.setImage(bitmap, view, null, defaultImage);
    }
}
