package jp.quatenex.line.barato.common.access;

import android.graphics.Bitmap;

/**
 * Handed a bitmap once it is ready.
 */
public interface BitmapReceiver {
    void onBitmapReceived(Bitmap bitmap);
}
