/*
 * Receives decode results for a RichMessageHolder and forwards them only while they still belong
 * to it. onSuccess applies the bitmap only when the tag equals the holder's current localId and
 * the holder's imageLoadTask exists and is not cancelled. onError swaps in the retry view, and
 * onEmpty does nothing.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.graphics.Bitmap;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

import unnamed.DecodeCallback;

final class RichImageCallback implements DecodeCallback
{
    final RichMessageHolder owner;
    
    RichImageCallback(final RichMessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onEmpty() {
    }

    @Override
    public final void onError() {
        this.owner.showRetryView();
    }

    @Override
    public final void onSuccess(final Object o, final BitmapWrapper result) {
        // The tag must be the Long localId set by startImageLoad; a mismatch means the row was
        // rebound to another message.
        if (o != null && this.owner.localId == ((Long)o).longValue()) {
            if (this.owner.imageLoadTask != null) {
                if (!this.owner.imageLoadTask.isCancelled()) {
                    final Bitmap bitmap = BitmapWrapper.getBitmap(result);
                    if (bitmap != null) {
                        this.owner.applyBitmap(bitmap);
                    }
                }
            }
        }
    }
}
