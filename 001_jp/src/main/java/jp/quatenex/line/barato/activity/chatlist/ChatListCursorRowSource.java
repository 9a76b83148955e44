package jp.quatenex.line.barato.activity.chatlist;

import android.database.Cursor;

import java.util.Date;

import unnamed.ChatStore;
import unnamed.Chat;
import unnamed.ChatKind;
import unnamed.ChatRowSource;

/**
 * Reads one chat from the cursor at construction. The getters ignore their cursor argument, so
 * each row position needs a new source.
 */
final class ChatListCursorRowSource implements ChatRowSource {
	final ChatListAdapter adapter;
	final Chat chat;
	final boolean groupMode;

	public ChatListCursorRowSource(ChatListAdapter adapter, Cursor cursor, boolean isDefaultGallery) {
		this.adapter = adapter;
		chat = cursor != null ? ChatStore.readChat(cursor, null) : null;
		groupMode = isDefaultGallery;
	}

	@Override
	public final String getChatId(Cursor cursor) {
		return chat.getChatId();
	}

	@Override
	public final ChatKind getChatType(Cursor cursor) {
		return chat.getChatType();
	}

	@Override
	public final String getLastMessage(Cursor cursor) {
		return chat.getLastMessage();
	}

	@Override
	public final String getLastSender(Cursor cursor) {
		return chat.getLastSender();
	}

	@Override
	public final Date getLastMessageDate(Cursor cursor) {
		return chat.getLastMessageDate();
	}

	@Override
	public final int getUnreadCount(Cursor cursor) {
		// Unread is the message count minus the read count; for example, 12 messages with 9 read
		// gives 3.
		return chat.getMessageCount() - chat.getReadCount();
	}

	@Override
	public final boolean hasFailedMessage(Cursor cursor) {
		// This is the only getter that uses the cursor passed in.
		return adapter.hasFailedMessage(cursor);
	}
}
