package jp.quatenex.line.barato.customview;

import android.graphics.drawable.BitmapDrawable;

/**
 * A decoded sticon image with the key it was loaded for (package, version and code), handed to the
 * main thread so that the view can check that it still shows that sticon.
 */
final class StickerCacheItem {
    int packageId;
    int packageVersion;
    int sticonCode;
    BitmapDrawable drawable;
}
