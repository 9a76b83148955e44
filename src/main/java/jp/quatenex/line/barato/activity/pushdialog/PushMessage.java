package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import unnamed.PushType;

/**
 * One page of the push dialog: a received push as the push history keeps it (see
 * PushHistoryTable), or just the chat the dialog was opened for when no history is read.
 */
public final class PushMessage {

    /** The page's position in the history, newest first. */
    final int rowId;
    private final Context context;
    private final PushType type;
    private final String senderName;
    private final String senderMid;
    private final String content;
    private final String chatId;
    private final String messageId;
    private final long stickerId;
    private final long stickerPackageId;
    private final long stickerPackageVersion;
    private final String stickerOptionType;
    private final String actionUri;
    private final long receiveTime;

    /** Reads the cursor's current row, which is at position. */
    PushMessage(Context context, Cursor cursor, int position) {
        this.rowId = position;
        this.context = context;
        this.type = PushType.fromCode(string(cursor, "loc_type"));
        this.senderName = string(cursor, "sender_name");
        this.senderMid = string(cursor, "sender_mid");
        this.content = string(cursor, "content");
        this.chatId = string(cursor, "chat_id");
        this.messageId = string(cursor, "message_id");
        this.stickerId = number(cursor, "sticker_id", -1L);
        this.stickerPackageId = number(cursor, "sticker_package_id", -1L);
        this.stickerPackageVersion = number(cursor, "sticker_package_version", -1L);
        this.stickerOptionType = string(cursor, "sticker_option_type");
        this.actionUri = string(cursor, "action_uri");
        this.receiveTime = number(cursor, "receive_time", 0L);
    }

    /** The dialog opened for one chat without its history: a message page with no content. */
    PushMessage(String chatId) {
        this.rowId = 0;
        this.context = null;
        this.type = PushType.MESSAGE;
        this.senderName = null;
        this.senderMid = null;
        this.content = null;
        this.chatId = chatId;
        this.messageId = null;
        this.stickerId = -1L;
        this.stickerPackageId = -1L;
        this.stickerPackageVersion = -1L;
        this.stickerOptionType = null;
        this.actionUri = null;
        this.receiveTime = 0L;
    }

    /** A push that sums up several chats has no single chat to show. */
    final boolean isMultipleChats() {
        return chatId == null || chatId.length() == 0;
    }

    final String getMessageText() {
        return content;
    }

    final String getSenderName() {
        return senderName;
    }

    final String getSenderMid() {
        return senderMid;
    }

    final String getMessageId() {
        return messageId;
    }

    /** The time the push came, as the header shows it; empty when unknown. */
    final String getSubtitle() {
        if (receiveTime <= 0L || context == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, receiveTime, DateUtils.FORMAT_SHOW_TIME);
    }

    final String getChatId() {
        return chatId;
    }

    /** A plain text message, shown as its text alone. */
    final boolean isTextOnly() {
        return type == PushType.MESSAGE;
    }

    /** What the push is about; never null. */
    final PushType getContentType() {
        return type != null ? type : PushType.UNKNOWN;
    }

    /** -1 when the push has no sticker. */
    final long getStickerId() {
        return stickerId;
    }

    final long getStickerPackageId() {
        return stickerPackageId;
    }

    final long getStickerPackageVersion() {
        return stickerPackageVersion;
    }

    /** The sticker's option type (animation, sound), or null. */
    final String getStickerParam() {
        return stickerOptionType;
    }

    /** Opens a link instead of a chat. */
    final boolean isScheme() {
        return actionUri != null && actionUri.length() > 0;
    }

    /** A notice from the notification center, which cannot be answered. */
    final boolean isNotice() {
        return type == PushType.NOTI_CENTER;
    }

    final String getSchemeUrl() {
        return actionUri;
    }

    /** The name shown for what the push opens. */
    final String getDisplayName() {
        return senderName;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column, long missing) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? missing : cursor.getLong(index);
    }
}
