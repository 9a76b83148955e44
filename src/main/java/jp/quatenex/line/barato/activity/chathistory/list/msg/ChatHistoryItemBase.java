package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.CursorReaderAdapter;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;

/**
 * Base of the balloon rows that read their message through a ChatHistoryAdapter (the list's
 * reader seen through a CursorReaderAdapter), keeps the message's local id and
 * content, routes row updates to handleEvent and opens the message menu on onViewClicked.
 */
public abstract class ChatHistoryItemBase extends MessageViewHolder {
    protected final boolean isSent;
    protected final boolean outgoing;
    protected final ChatHistoryRowListener listener;
    /** False for rows drawn without the balloon background, such as stickers and images. */
    protected boolean hasBalloon = true;
    protected long localId = -1L;
    protected ChatHistoryParameters messageInfo;

    protected ChatHistoryItemBase(FrameLayout parent, boolean sent, ChatHistoryRowListener listener) {
        super(parent, sent, listener);
        this.isSent = sent;
        this.outgoing = sent;
        this.listener = listener;
        // a sent row binds again on each pass, as the sent file and voice rows do: its upload and send state change
        this.rebindAlways = !sent;
        setupListeners();
    }

    /** Hooks the row's own views to their listeners, once the views exist. */
    protected void setupListeners() {
    }

    @Override
    public void bind(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryCursorReader reader) {
        super.bind(chat, cursor, reader);
        bind(chat, cursor, reader instanceof ChatHistoryAdapter ? (ChatHistoryAdapter) reader : new CursorReaderAdapter(reader));
    }

    public void bind(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryAdapter adapter) {
        bindView(chat, cursor, adapter);
    }

    public void bindView(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryAdapter adapter) {
        this.localId = adapter.getMessageLocalId(cursor);
        this.messageInfo = adapter.getContent(cursor);
    }

    /** Row updates (visibility 0, style 1, theme 2, unbind 3) after the base row handled them. */
    public void handleEvent(int what, Object value) {
    }

    @Override
    public void onViewUpdate(int what, Object value) {
        super.onViewUpdate(what, value);
        handleEvent(what, value);
    }

    protected void onViewClicked(View view) {
        openMessage(view);
    }

    /**
     * Whether the row may fetch the message's image by itself: always in normal chats; in the
     * open private chat only for the user's own messages and received ones already opened.
     */
    protected boolean isAutoLoadEnabled(String chatId, long localId) {
        if (!ChatHistoryManager.isSecret() || !ChatHistoryManager.isCurrentChat(chatId)) {
            return true;
        }
        return isSent || (messageInfo != null && messageInfo.isOpened());
    }
}
