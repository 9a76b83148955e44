package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Follows the load of an image message's thumbnail. The request is captured at creation, so a
 * late result for a row that now shows another message changes nothing: a loaded image shows,
 * a failed one leaves the placeholder.
 */
final class ImageLoadCallback implements LoadCallback {
    final MessageImageRequest request;
    final ImageMessageHolder holder;

    ImageLoadCallback(MessageImageRequest request, ImageMessageHolder holder) {
        this.request = request;
        this.holder = holder;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        if (holder.imageRequest == request) {
            holder.imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        if (holder.imageRequest == request) {
            holder.showPlaceholder(false);
        }
    }
}
