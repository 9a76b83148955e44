package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;

import java.util.Date;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;

import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.ChatImageFactory;
import unnamed.ImageManager;
import unnamed.MessageStatus;

/**
 * What a balloon row reads about the message the cursor stands on, and the list-wide helpers
 * it loads images with.
 */
public interface ChatHistoryAdapter {

    ChatHistoryParameters getContent(Cursor cursor);

    long getMessageLocalId(Cursor cursor);

    String getServerMessageId(Cursor cursor);

    ContentType getContentType(Cursor cursor);

    MessageStatus getStatus(Cursor cursor);

    Integer getImageWidth(Cursor cursor);

    Integer getImageHeight(Cursor cursor);

    boolean isExpired(Cursor cursor);

    /** Whether the row shows dimmed, as an unopened private message does. */
    boolean isDimmed(Cursor cursor);

    String getSourceUrl(Cursor cursor);

    String getPreviewUri(Cursor cursor);

    Date getSentTime(Cursor cursor);

    String getTitle(Cursor cursor);

    String getSenderId(Cursor cursor);

    String getImageKey(Cursor cursor);

    ChatHistoryAdapterData getMessageList();

    ImageManager getImageManager();

    ChatImageFactory getImageLoader();

    ChatHistoryState getRoomInfo();
}
