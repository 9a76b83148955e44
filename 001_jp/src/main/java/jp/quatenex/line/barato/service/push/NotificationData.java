package jp.quatenex.line.barato.service.push;

/**
 * What a message notification shows and where tapping it leads: its category, the sender, the
 * ticker text, the sticker it shows if any, and the chat, message, revision and time it is for.
 */
public final class NotificationData {
    public final String category;
    public final String from;
    public final String senderName;
    public final String tickerText;
    /** The sticker of a sticker message, -1 for other messages; likewise its package. */
    public final long stickerId;
    public final long packageId;
    public final long packageVersion;
    /** The sticker's option code ("A" animated, "S" with sound ...), "" for none. */
    public final String stickerOption;
    public final String chatId;
    /** The code of the chat's kind (single, room, group). */
    public final int chatKind;
    public final String messageId;
    public final long revision;
    public final long createdTime;

    public NotificationData(String category, String from, String senderName, String tickerText, long stickerId,
            long packageId, long packageVersion, String stickerOption, String chatId, int chatKind, String messageId,
            long revision, long createdTime) {
        this.category = category;
        this.from = from;
        this.senderName = senderName;
        this.tickerText = tickerText;
        this.stickerId = stickerId;
        this.packageId = packageId;
        this.packageVersion = packageVersion;
        this.stickerOption = stickerOption;
        this.chatId = chatId;
        this.chatKind = chatKind;
        this.messageId = messageId;
        this.revision = revision;
        this.createdTime = createdTime;
    }
}
