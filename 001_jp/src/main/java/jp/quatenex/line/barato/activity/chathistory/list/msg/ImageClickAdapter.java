package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * A tap on a video or image row whose image request is known opens the message.
 */
final class ImageClickAdapter implements View.OnClickListener {
    final ImageMessageViewHolder holder;
    final MessageImageRequest request;

    ImageClickAdapter(ImageMessageViewHolder holder, MessageImageRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        holder.onViewClicked(view);
    }
}
