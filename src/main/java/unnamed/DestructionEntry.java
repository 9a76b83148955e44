package unnamed;

/**
 * A hidden-chat message due for destruction at expireTime (ms since the epoch).
 */
final class DestructionEntry {

    final String chatId;
    final String messageId;
    final long expireTime;

    DestructionEntry(String chatId, String messageId, long expireTime) {
        this.chatId = chatId;
        this.messageId = messageId;
        this.expireTime = expireTime;
    }
}
