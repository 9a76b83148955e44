/*
 * Forwards a tap on an image message to the holder's chat listener as a file download of that
 * item's url, message id, content type and extra tag. The tap does nothing when the holder has no
 * listener.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import unnamed.StringUtils;

final class ItemClickListener implements View.OnClickListener {

    final ImageMessageViewHolder holder;
    final MessageThumbnailRequest item;

    ItemClickListener(ImageMessageViewHolder holder, MessageThumbnailRequest item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.holder.chatListener != null) {
            // An empty tag or the literal string "null" is passed on as a real null, so "null"
            // never reaches onFileDownload as text.
            if (StringUtils.isNotEmpty(item.extraTag) && !item.extraTag.equals("null")) {
                this.holder.chatListener.onFileDownload(this.item.outgoing, this.item.remoteUrl, this.item.messageId.longValue(), this.item.contentType, this.item.extraTag);
            } else {
                this.holder.chatListener.onFileDownload(this.item.outgoing, this.item.remoteUrl, this.item.messageId.longValue(), this.item.contentType, null);
            }
        }
    }
}
