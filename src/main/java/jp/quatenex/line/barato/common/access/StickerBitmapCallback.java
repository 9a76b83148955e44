/*
 * Hands back a loaded sticker bitmap together with its StickerInfo.
 */
package jp.quatenex.line.barato.common.access;

import android.graphics.Bitmap;

public interface StickerBitmapCallback {

    void onStickerBitmapLoaded(StickerInfo info, Bitmap bitmap);
}
