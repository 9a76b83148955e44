package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

/**
 * The retry button shown when a rich message's image failed: empties the row and loads again.
 */
final class RichRetryClickListener implements View.OnClickListener {
    final RichMessageHolder holder;

    RichRetryClickListener(RichMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.resetView();
    }
}
