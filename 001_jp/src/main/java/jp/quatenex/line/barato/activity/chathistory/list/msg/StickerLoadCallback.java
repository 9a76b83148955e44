package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.StickerContentRequest;

/**
 * Follows the load of a message's sticker image: once loaded the sticker shows; when it cannot
 * be loaded a sticker row shows its download icon instead.
 */
final class StickerLoadCallback implements LoadCallback {
    final MessageViewHolder holder;
    final ImageView view;
    final StickerContentRequest request;
    final long localId;
    final boolean scrolling;

    StickerLoadCallback(StickerMessageHolder holder, ImageView view, StickerContentRequest request, long localId, boolean scrolling) {
        this((MessageViewHolder) holder, view, request, localId, scrolling);
    }

    StickerLoadCallback(ChatHistoryMsgItem holder, ImageView view, StickerContentRequest request) {
        this(holder, view, request, -1L, false);
    }

    private StickerLoadCallback(MessageViewHolder holder, ImageView view, StickerContentRequest request, long localId, boolean scrolling) {
        this.holder = holder;
        this.view = view;
        this.request = request;
        this.localId = localId;
        this.scrolling = scrolling;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
        if (holder instanceof StickerMessageHolder) {
            ((StickerMessageHolder) holder).showDownloadIcon();
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
