/*
 * Single-method callback through which a loaded Bitmap is delivered.
 */
package jp.quatenex.line.barato.common.access;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
