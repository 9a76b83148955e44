package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * Hands the image to onFileDownload using the ImageRequestInfo tag. There is no action when the
 * tag is absent (a non-clickable status) or when the image expired.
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
            if (tag != null && tag instanceof ImageRequestInfo) {
                ImageRequestInfo imageMessageState = (ImageRequestInfo)tag;
                if (!imageMessageState.expired) {
                    this.holder.chatListener.onFileDownload(imageMessageState.sent, imageMessageState.serverMessageId, imageMessageState.localId, imageMessageState.contentType, null);
                }
            }
        }
    }
}
