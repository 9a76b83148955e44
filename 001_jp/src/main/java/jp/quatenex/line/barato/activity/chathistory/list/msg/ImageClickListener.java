package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * Hands the image to onFileDownload using the ImageMessageState tag. There is no action when the
 * tag is absent (a non-clickable status) or when hasError is set.
 */
final class ImageClickListener
implements View.OnClickListener {
    final ImageMessageHolder holder;

    ImageClickListener(ImageMessageHolder imageMessageHolder) {
        this.holder = imageMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.chatListener != null) {
            Object tag = view.getTag(2131623964);
            if (tag != null && tag instanceof ImageMessageState) {
                ImageMessageState imageMessageState = (ImageMessageState)tag;
                if (!imageMessageState.hasError) {
                    this.holder.chatListener.onFileDownload(imageMessageState.isSelf, imageMessageState.messageId, imageMessageState.timestamp, imageMessageState.chatMessage, imageMessageState.filePath);
                }
            }
        }
    }
}
