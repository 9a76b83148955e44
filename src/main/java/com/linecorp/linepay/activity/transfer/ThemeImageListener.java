package com.linecorp.linepay.activity.transfer;

import android.graphics.Bitmap;

import unnamed.ImageLoader;

/** Puts the sender's own card image in place; without it the plain card image stays. */
final class ThemeImageListener implements ImageLoader.Listener {
    final TransferDetailActivity activity;
    final String imageUrl;

    ThemeImageListener(TransferDetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onImageLoaded(String key, Bitmap bitmap) {
        if (activity.isFinishing() || !imageUrl.equals(key))
            return;
        if (bitmap != null)
            activity.iconView.setImageBitmap(bitmap);
        else
            activity.iconView.setImageResource(2130839641);
    }
}
