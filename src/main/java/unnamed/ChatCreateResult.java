package unnamed;

/**
 * A private chat that was made ready: its chat id and the partner's public key it is encrypted
 * for.
 */
public final class ChatCreateResult {

    public final String chatId;
    public final PublicKey partnerKey;

    public ChatCreateResult(String chatId, PublicKey partnerKey) {
        this.chatId = chatId;
        this.partnerKey = partnerKey;
    }
}
