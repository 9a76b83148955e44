package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * A long press on a rich message opens the message's menu, as on any other message.
 */
final class RichLongClickListener implements View.OnLongClickListener {
    final RichMessageHolder holder;

    RichLongClickListener(RichMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.openMessage(view);
        return true;
    }
}
