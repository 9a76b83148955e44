package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.model.PostMessage;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;

/**
 * A notice in the chat about a post (on the group board, a note or a timeline): the post's text,
 * and a tap opens the post.
 */
public final class PostNotificationMessageView extends MessageViewHolder implements View.OnClickListener {
    private TextView textView;
    private PostMessage post;

    public PostNotificationMessageView(FrameLayout content, boolean isSend, ChatHistoryRowListener listener) {
        super(content, isSend, listener);
    }

    @Override
    protected final View createView(LayoutInflater inflater, boolean isSend) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(inflater.getContext());
        layout.addView(textView);
        layout.setOnClickListener(this);
        return layout;
    }

    @Override
    public final void bind(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryCursorReader reader) {
        super.bind(chat, cursor, reader);
        ChatHistoryParameters media = reader.getMedia(cursor);
        post = media == null ? null : media.toChatMessage();
        if (post != null && post.message != null) {
            textView.setText(post.message);
        } else {
            textView.setText(reader.getContent(cursor));
        }
    }

    @Override
    public final void onClick(View view) {
        if (post != null && chatListener != null) {
            chatListener.onOpenProfile(post);
        }
    }
}
