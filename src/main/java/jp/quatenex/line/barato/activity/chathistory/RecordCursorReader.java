/*
 * Answers the same per-message questions as ListCursorReader from one ChatMessage held in memory,
 * so every method ignores its cursor argument. Each answer maps a message getter onto the
 * interface, and the send state and category are converted into the older status and type enums.
 * getBinder needs a non-null list source, while getSettings also copes with a missing source or
 * page.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.database.Cursor;

import java.util.Date;

import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.model.SendState;

import unnamed.ChatEventType;
import unnamed.ChatHistoryParameters;
import unnamed.ChatImageFactory;
import unnamed.ContentType;
import unnamed.MessageStatus;

public final class RecordCursorReader implements jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader {
    private final ChatMessage message;
    private final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource;

    public RecordCursorReader(ChatMessage message,
                              jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource) {
        this.message = message;
        this.listSource = listSource;
    }

    @Override
    public final boolean isEditable(Cursor cursor) {
        return message.getFavorite();
    }

    @Override
    public final MessageStatus getReadState(Cursor cursor) {
        // The send state is converted to a MessageStatus through SendState.toUploadState.
        return SendState.toUploadState(message.getState());
    }

    @Override
    public final String getSenderName(Cursor cursor) {
        return message.getSubtitle();
    }

    @Override
    public final int getCount(Cursor cursor) {
        return message.getMaxCount();
    }

    @Override
    public final Location getLocation(Cursor cursor) {
        return message.getLocation();
    }

    @Override
    public final long getMessageId(Cursor cursor) {
        Long id = message.getId();
        // A message without an id reports 0.
        return id == null ? 0 : id.longValue();
    }

    @Override
    public final Integer getIndex(Cursor cursor) {
        return message.getPriority();
    }

    @Override
    public final Integer getState(Cursor cursor) {
        return message.getRank();
    }

    @Override
    public final ChatEventType getMessageType(Cursor cursor) {
        // The category is mapped to the older ChatEventType through ChatMessageType.toLegacyType.
        return ChatMessageType.toLegacyType(message.getCategory());
    }

    @Override
    public final String getSenderId(Cursor cursor) {
        return message.getFileName();
    }

    @Override
    public final Date getCreatedTime(Cursor cursor) {
        return message.getCreatedAt();
    }

    @Override
    public final Date getSentTime(Cursor cursor) {
        return message.getModifiedAt();
    }

    @Override
    public final String getContent(Cursor cursor) {
        return message.getThumbnailUrl();
    }

    @Override
    public final ChatHistoryParameters getMedia(Cursor cursor) {
        return message.getMessage();
    }

    @Override
    public final ContentType getAttachment(Cursor cursor) {
        return message.getEncryptionKey();
    }

    @Override
    public final String getThumbnailUrl(Cursor cursor) {
        return message.getLocalPath();
    }

    @Override
    public final String getPreviewUrl(Cursor cursor) {
        return message.getTitle();
    }

    @Override
    public final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData getBinder() {
        // Dereferences listSource without a check, so this reader must be built with a source
        // before getBinder is called.
        return listSource.getPage();
    }

    @Override
    public final boolean isSentByMe(Cursor cursor) {
        Integer score = message.getScore();
        // As in the cursor reader's size check, only a score of exactly -1 counts; null gives
        // false.
        return score != null && score.intValue() == -1;
    }

    @Override
    public final ChatImageFactory getSettings() {
        // Null when there is no list source or the source has no page yet.
        return listSource == null || listSource.getPage() == null ? null : listSource.getPage().dataLoader;
    }
}
