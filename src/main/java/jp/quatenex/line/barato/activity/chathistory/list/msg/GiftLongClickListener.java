/*
 * Routes a long press on a gift icon to the holder's openMessage and returns true, so the press
 * counts as handled.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class GiftLongClickListener
implements View.OnLongClickListener {
    final GiftMessageHolder holder;

    GiftLongClickListener(GiftMessageHolder giftMessageHolder) {
        this.holder = giftMessageHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.openMessage(view);
        return true;
    }
}
