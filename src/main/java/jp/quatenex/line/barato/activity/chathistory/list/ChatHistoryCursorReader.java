/*
 * Declares how a chat-history row's fields are read from a Cursor. Each getter takes the cursor
 * rather than keeping one, and the shown row holder passes it on without moving it, so the value
 * comes from whatever row the caller has positioned it on.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;

import java.util.Date;

import jp.quatenex.line.barato.model.Location;

import unnamed.ChatEventType;
import unnamed.ChatHistoryParameters;
import unnamed.ChatImageFactory;
import unnamed.ContentType;
import unnamed.MessageStatus;

public interface ChatHistoryCursorReader {
	
	ChatHistoryAdapterData getBinder();
	
	boolean isEditable(Cursor cursor);

	MessageStatus getReadState(Cursor cursor);

	ChatImageFactory getSettings();

	String getSenderName(Cursor cursor);

	int getCount(Cursor cursor);

	Location getLocation(Cursor cursor);

	long getMessageId(Cursor cursor);
	
	Integer getIndex(Cursor cursor);

	Integer getState(Cursor cursor);

	ChatEventType getMessageType(Cursor cursor);

	String getContent(Cursor cursor);

	Date getCreatedTime(Cursor cursor);

	Date getSentTime(Cursor cursor);

	/**
	 * In ChatHistoryRowViewHolder.bind, a null result here selects the send layout and any other
	 * value selects the receive layout.
	 */
	String getSenderId(Cursor cursor);

	ChatHistoryParameters getMedia(Cursor cursor);

	ContentType getAttachment(Cursor cursor);

	String getThumbnailUrl(Cursor cursor);

	String getPreviewUrl(Cursor cursor);

	boolean isSentByMe(Cursor cursor);
}
