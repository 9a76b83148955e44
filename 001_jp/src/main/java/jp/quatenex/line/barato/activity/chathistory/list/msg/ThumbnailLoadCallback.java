package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * Results are applied only while the holder still shows an equal request. A recycled holder
 * ignores results for its earlier message.
 */
final class ThumbnailLoadCallback implements DrawableLoadListener {
    final MessageThumbnailRequest item;
    final ImageMessageViewHolder holder;

    public ThumbnailLoadCallback(MessageThumbnailRequest item, ImageMessageViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onRequestCleared(DrawableRequest request, LoadedDrawable d) {
        if(this.item.equals(this.holder.item)) {
            this.holder.statusImage.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadStarted(DrawableRequest request, LoadedDrawable d) {
    }

    @Override
    public void onLoadSucceeded(DrawableRequest request, LoadedDrawable d, boolean fadeIn) {
        if(this.item.equals(this.holder.item)) {
            this.holder.statusImage.setImageResource(2130838018);
            this.holder.applyBalloonBackground(this.holder.isSend, false);
            this.holder.setThumbnailSize(d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
    }

    @Override
    public void onLoadFailed(DrawableRequest request, LoadedDrawable d, Exception ex) {
        if(this.item.equals(this.holder.item)) {
            this.holder.statusImage.setImageResource(2130838968);
            this.holder.applyBalloonBackground(this.holder.isSend, true);
        }
    }
}
