package com.linecorp.linepay.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows the first of bitmap, drawable and the default resource that there is. */
public final class ImageViewUtils {

    private ImageViewUtils() {
    }

    public static void setImage(Bitmap bitmap, ImageView view, Drawable drawable, int defaultResId) {
        if (bitmap != null)
            view.setImageBitmap(bitmap);
        else if (drawable != null)
            view.setImageDrawable(drawable);
        else
            view.setImageResource(defaultResId);
    }
}
