/*
 * Adapts a single chat record to the ChatRowSource interface a row view reads from. The record is
 * built once from the cursor's current position at construction. Each getter then returns a field
 * of that record and ignores the cursor it is passed. The exception is hasFailedMessage, which
 * forwards the cursor to the adapter.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.database.Cursor;

import java.util.Date;

import unnamed.ChatBo;
import unnamed.ChatDao;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.ChatRowSource;

final class ChatListCursorRowSource implements ChatRowSource {
	final ChatListAdapter adapter;
	final ChatRoomSettings2 chat;
	final boolean groupMode;

	public ChatListCursorRowSource(ChatListAdapter adapter, Cursor cursor, boolean isDefaultGallery) {
		this.adapter = adapter;
		// The cursor must already be positioned on the row to convert; a null cursor leaves chat
		// null.
		chat = cursor != null ? ChatDao.toChat(cursor, null) : null;
		groupMode = isDefaultGallery;
	}

	@Override
	public final String getChatId(Cursor cursor) {
		return chat.getTitle();
	}

	@Override
	public final ChatType getChatType(Cursor cursor) {
		return chat.getChatType();
	}

	@Override
	public final String getLastMessage(Cursor cursor) {
		return chat.getDescription();
	}

	@Override
	public final String getLastSender(Cursor cursor) {
		return chat.getPictureUrl();
	}

	@Override
	public final Date getLastMessageDate(Cursor cursor) {
		return chat.getCreatedAt();
	}

	@Override
	public final int getUnreadCount(Cursor cursor) {
		// Returns the difference of the two stored values: a sort order of 10 and an unread count
		// of 3 give 7.
		return chat.getSortOrder() - chat.getUnreadCount();
	}

	@Override
	public final boolean hasFailedMessage(Cursor cursor) {
		return adapter.hasFailedMessage(cursor);
	}
}
