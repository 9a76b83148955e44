/*
 * Receives the outcome of one thumbnail load for an ImageMessageHolder. It applies the result only
 * while the holder's current imageRequest still equals the request the load was started for. A
 * load that finishes after the holder switched to another request therefore changes nothing. On
 * success it hides the balloon view and sizes the image to the drawable's intrinsic size; on
 * failure it shows the placeholder.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import android.view.View;

final class ThumbnailLoadListener
implements LoadCallback {
    private final MessageImageRequest holder;
    private final ImageMessageHolder owner;

    public ThumbnailLoadListener(MessageImageRequest messageThumbnailRequest, ImageMessageHolder imageMessageHolder) {
        this.holder = messageThumbnailRequest;
        this.owner = imageMessageHolder;
    }

    /**
     * Prepared and cancelled events are ignored.
     */
    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean cached) {
        if (this.holder.equals((Object)this.owner.imageRequest)) {
            this.owner.balloonView.setVisibility(View.GONE);
            this.owner.setImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception exception) {
        if (this.holder.equals((Object)this.owner.imageRequest)) {
            this.owner.showPlaceholder(true);
        }
    }
}
