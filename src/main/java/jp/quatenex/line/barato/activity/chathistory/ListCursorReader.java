/*
 * Answers the chat list's per-message questions from the row at the cursor's current position,
 * each method reading one ChatHistoryTable column through that column's reader. The cursor must
 * already sit on the wanted row, since no method moves it. The list source is used only by
 * getBinder and getSettings, and both return null when the no-argument constructor left it null.
 * Message text in a secret chat is decrypted before it is returned.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.database.Cursor;

import java.util.Date;

import jp.quatenex.line.barato.model.Location;

import unnamed.ChatEventType;
import unnamed.ChatHistoryParameters;
import unnamed.ChatHistoryTable;
import unnamed.ChatImageFactory;
import unnamed.ChatKeyStore;
import unnamed.CipherUtils3;
import unnamed.ContentType;
import unnamed.GeoPoint2;
import unnamed.MessageStatus;

public final class ListCursorReader implements jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader {
    private final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource;

    public ListCursorReader() {
        this.listSource = null;
    }

    public ListCursorReader(jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter listSource) {
        this.listSource = listSource;
    }

    @Override
    public final boolean isEditable(Cursor cursor) {
        return ChatHistoryTable.attachmentImageColumn.readBoolean(cursor);
    }

    @Override
    public final MessageStatus getReadState(Cursor cursor) {
        Integer id = ChatHistoryTable.statusColumn.readInteger(cursor);
        return MessageStatus.fromId(id);
    }

    @Override
    public final String getSenderName(Cursor cursor) {
        return ChatHistoryTable.serverIdColumn.readString(cursor);
    }

    @Override
    public final int getCount(Cursor cursor) {
        // Passes -1 to readInt as the fallback when the column has no value.
        return ChatHistoryTable.readCountColumn.readInt(cursor, -1);
    }

    @Override
    public final Location getLocation(Cursor cursor) {
        Integer latitude = ChatHistoryTable.locationLatitudeColumn.readInteger(cursor);
        Integer longitude = ChatHistoryTable.locationLongitudeColumn.readInteger(cursor);
        // A location needs both coordinates, so a row missing either gives null; name, phone and
        // address may each be null.
        if (latitude == null || longitude == null) {
            return null;
        }
        String name = ChatHistoryTable.locationNameColumn.readString(cursor);
        String phone = ChatHistoryTable.locationPhoneColumn.readString(cursor);
        String address = ChatHistoryTable.locationAddressColumn.readString(cursor);
        // The constructor takes name, address and phone in that order, not the order they are read
        // above.
        return new Location(name, address, phone, new GeoPoint2(latitude.intValue(), longitude.intValue()));
    }

    @Override
    public final long getMessageId(Cursor cursor) {
        return ChatHistoryTable.idColumn.readLongDefault(cursor);
    }

    @Override
    public final Integer getIndex(Cursor cursor) {
        return ChatHistoryTable.attachmentImageWidthColumn.readInteger(cursor);
    }

    @Override
    public final Integer getState(Cursor cursor) {
        return ChatHistoryTable.attachmentImageHeightColumn.readInteger(cursor);
    }

    @Override
    public final ChatEventType getMessageType(Cursor cursor) {
        Integer id = ChatHistoryTable.typeColumn.readInteger(cursor);
        return ChatEventType.fromId(id);
    }

    @Override
    public final String getSenderId(Cursor cursor) {
        return ChatHistoryTable.fromMidColumn.readString(cursor);
    }

    @Override
    public final Date getCreatedTime(Cursor cursor) {
        return ChatHistoryTable.createdTimeColumn.readDate(cursor);
    }

    @Override
    public final Date getSentTime(Cursor cursor) {
        return ChatHistoryTable.deliveredTimeColumn.readDate(cursor);
    }

    // In secret chats the stored content is decrypted with the key of the current chat.
    @Override
    public final String getContent(Cursor cursor) {
        String text = ChatHistoryTable.contentColumn.readString(cursor);
        // isSecret does not wait for the load, but getChatId below may block for up to five
        // seconds until it finishes.
        if (ChatHistoryManager.isSecret()) {
            try {
                ChatKeyStore.getInstance();
                // The key is looked up by the chat id's hash code; if anything fails, decryption
                // included, the stored text is returned as it is.
                text = CipherUtils3.decrypt(ChatKeyStore.getKey(ChatHistoryManager.getChatId().hashCode()), text);
            } catch (Exception e) {
            }
        }
        return text;
    }

    @Override
    public final ChatHistoryParameters getMedia(Cursor cursor) {
        return new ChatHistoryParameters(ChatHistoryTable.parameterColumn.readString(cursor));
    }

    @Override
    public final ContentType getAttachment(Cursor cursor) {
        int typeId = ChatHistoryTable.attachmentTypeColumn.readInt(cursor, -1);
        // A negative id, including the -1 fallback, maps to ContentType.NONE without consulting
        // fromValue.
        return typeId < 0 ? ContentType.NONE : ContentType.fromValue(typeId);
    }

    @Override
    public final String getThumbnailUrl(Cursor cursor) {
        return ChatHistoryTable.attachmentLocalUriColumn.readString(cursor);
    }

    @Override
    public final String getPreviewUrl(Cursor cursor) {
        return ChatHistoryTable.chatIdColumn.readString(cursor);
    }

    @Override
    public final jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData getBinder() {
        return listSource != null ? listSource.getPage() : null;
    }

    @Override
    public final boolean isSentByMe(Cursor cursor) {
        Integer imageSize = ChatHistoryTable.attachmentImageSizeColumn.readInteger(cursor);
        // True only when the image size column holds exactly -1; a null value gives false.
        return imageSize != null && imageSize.intValue() == -1;
    }

    @Override
    public final ChatImageFactory getSettings() {
        // Null when there is no list source or the source has no page yet.
        return listSource != null && listSource.getPage() != null ? listSource.getPage().dataLoader : null;
    }
}
