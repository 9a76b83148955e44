/*
 * Forwards a long press on an image message to the holder's openMessage and returns true, so the
 * press counts as handled.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class ImageLongClickListener
implements View.OnLongClickListener {
    final ImageMessageHolder holder;

    ImageLongClickListener(ImageMessageHolder imageMessageHolder) {
        this.holder = imageMessageHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.openMessage(view);
        return true;
    }
}
