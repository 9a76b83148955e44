package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryUpdateListener;

/**
 * Stands in a private chat row's frame in place of a received message that is not opened yet: a
 * locked sign that opens the message when tapped.
 */
final class SubViewHolder implements ChatHistoryUpdateListener, View.OnClickListener {
    final View contentView;
    final ChatHistoryRowListener listener;
    long messageId = -1L;

    SubViewHolder(FrameLayout frame, ChatHistoryRowListener listener) {
        this.listener = listener;
        ImageView lock = new ImageView(frame.getContext());
        lock.setImageResource(android.R.drawable.ic_lock_lock);
        lock.setVisibility(View.GONE);
        lock.setOnClickListener(this);
        this.contentView = lock;
        frame.addView(lock, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    final void bindCursor(Cursor cursor, ChatHistoryCursorReader reader) {
        messageId = reader.getMessageId(cursor);
    }

    @Override
    public final void onViewUpdate(int what, Object value) {
        if (what == 0) {
            contentView.setVisibility(((Integer) value).intValue());
        }
    }

    @Override
    public final void onClick(View view) {
        if (listener != null && messageId != -1L) {
            listener.onItemClick(messageId);
        }
    }
}
