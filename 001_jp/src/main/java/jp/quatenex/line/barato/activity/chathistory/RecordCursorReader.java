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

/**
 * Answers each reader call from the wrapped message; the cursor argument is never read.
 */
public final class RecordCursorReader implements jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader {
    private final ChatMessage message;
    private final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource;

    public RecordCursorReader(ChatMessage message,
                              jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource) {
        this.message = message;
        this.listSource = listSource;
    }

    @Override
    public final boolean hasAttachmentImage(Cursor cursor) {
        return message.getFavorite();
    }

    @Override
    public final MessageStatus getStatus(Cursor cursor) {
        return SendState.toUploadState(message.getState());
    }

    @Override
    public final String getServerId(Cursor cursor) {
        return message.getSubtitle();
    }

    @Override
    public final int getReadCount(Cursor cursor) {
        return message.getMaxCount();
    }

    @Override
    public final Location getLocation(Cursor cursor) {
        return message.getLocation();
    }

    @Override
    public final long getId(Cursor cursor) {
        Long id = message.getId();
        // A message without an id reports 0.
        return id == null ? 0 : id.longValue();
    }

    @Override
    public final Integer getImageWidth(Cursor cursor) {
        return message.getPriority();
    }

    @Override
    public final Integer getImageHeight(Cursor cursor) {
        return message.getRank();
    }

    @Override
    public final ChatEventType getType(Cursor cursor) {
        return ChatMessageType.toLegacyType(message.getCategory());
    }

    @Override
    public final String getFromMid(Cursor cursor) {
        return message.getFileName();
    }

    @Override
    public final Date getCreatedTime(Cursor cursor) {
        return message.getCreatedAt();
    }

    @Override
    public final Date getDeliveredTime(Cursor cursor) {
        return message.getModifiedAt();
    }

    @Override
    public final String getContent(Cursor cursor) {
        return message.getThumbnailUrl();
    }

    @Override
    public final ChatHistoryParameters getParameters(Cursor cursor) {
        return message.getMessage();
    }

    @Override
    public final ContentType getContentType(Cursor cursor) {
        return message.getEncryptionKey();
    }

    @Override
    public final String getAttachmentLocalUri(Cursor cursor) {
        return message.getLocalPath();
    }

    @Override
    public final String getChatId(Cursor cursor) {
        return message.getTitle();
    }

    @Override
    public final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData getAdapterData() {
        // Unlike getImageFactory, this needs a non-null list source.
        return listSource.getCurrentPage();
    }

    @Override
    public final boolean isImageSizeUnknown(Cursor cursor) {
        // As with the cursor reader, -1 marks an unknown size and null counts as known.
        Integer score = message.getScore();
        return score != null && score.intValue() == -1;
    }

    @Override
    public final ChatImageFactory getImageFactory() {
        return listSource == null || listSource.getCurrentPage() == null ? null : listSource.getCurrentPage().dataLoader;
    }
}
