/*
 * Updates an image message row as its thumbnail load ends. Success sets one status icon, a normal
 * balloon and the thumbnail size from the drawable. Failure sets another status icon and an error
 * balloon, and cancellation clears the status icon.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class ThumbnailLoadCallback implements LoadCallback {
    final MessageThumbnailRequest item;
    final ImageMessageViewHolder holder;

    public ThumbnailLoadCallback(MessageThumbnailRequest item, ImageMessageViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoadCancelled(ImageLoader request, ManagedDrawable d) {
        // Each callback acts only while the holder still shows the same item. A load finishing
        // after the row was rebound to another message leaves that row alone.
        if(this.item.equals(this.holder.message)) {
            this.holder.statusIcon.setImageDrawable(null);
        }
    }

    @Override
    public void onLoadPrepared(ImageLoader request, ManagedDrawable d) {
    }

    @Override
    public void onLoadSuccess(ImageLoader request, ManagedDrawable d, boolean fadeIn) {
        if(this.item.equals(this.holder.message)) {
            this.holder.statusIcon.setImageResource(2130838018);
            this.holder.setBalloonBackground(this.holder.outgoing, false);
            // The thumbnail area is sized to the loaded drawable's intrinsic width and height.
            this.holder.setThumbnailSize(d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
    }

    @Override
    public void onLoadFailed(ImageLoader request, ManagedDrawable d, Exception ex) {
        if(this.item.equals(this.holder.message)) {
            this.holder.statusIcon.setImageResource(2130838968);
            this.holder.setBalloonBackground(this.holder.outgoing, true);
        }
    }
}
