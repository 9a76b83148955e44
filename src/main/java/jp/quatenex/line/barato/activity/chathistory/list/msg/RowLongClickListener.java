package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * A long press on a message balloon opens the message's menu.
 */
final class RowLongClickListener implements View.OnLongClickListener {
    final MessageViewHolder holder;

    RowLongClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.openMessage(view);
        return true;
    }
}
